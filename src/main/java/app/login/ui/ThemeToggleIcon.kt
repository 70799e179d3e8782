/*
 * Shows the icon of the theme a tap would switch to: the light-mode icon while dark and the
 * dark-mode icon while light, with a matching description and a gold tint.
 */
package app.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
fun ThemeToggleIcon(darkTheme: Boolean, palette: CasinoColors) {
    Icon(
        imageVector = if (darkTheme) Icons.Filled.LightMode else Icons.Filled.DarkMode,
        contentDescription = if (darkTheme) "Switch to light theme" else "Switch to dark theme",
        tint = palette.goldAccent
    )
}
