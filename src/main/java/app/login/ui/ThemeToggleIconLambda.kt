/*
 * Draws the theme toggle icon in gold. It shows the theme that a tap switches to: in dark theme
 * the light-mode icon with "Switch to light theme", otherwise the dark-mode icon.
 */
package app.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.CasinoColors

internal class ThemeToggleIconLambda(
    private val darkTheme: Boolean,
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = if (darkTheme) {
                Icons.Filled.LightMode
            } else {
                Icons.Filled.DarkMode
            },
            contentDescription = if (darkTheme) {
                "Switch to light theme"
            } else {
                "Switch to dark theme"
            },
            tint = colors.goldAccent,
        )
    }
}
