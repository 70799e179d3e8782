/*
 * Draws the back arrow icon, tinted with the theme's primary text color and labelled "Back" for
 * accessibility.
 */
package app.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
internal fun BackIconContent(tint: CasinoColors) {
    Icon(
        imageVector = Icons.AutoMirrored.Default.ArrowBack,
        contentDescription = "Back",
        tint = tint.textPrimary
    )
}
