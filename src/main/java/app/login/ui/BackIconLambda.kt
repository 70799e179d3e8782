/*
 * Draws the back-arrow icon in the primary text colour, packaged as an object that is invoked as a
 * composable; the auto-mirrored vector flips in right-to-left layouts.
 */
package app.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.CasinoColors

internal class BackIconLambda(
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = colors.textPrimary,
        )
    }
}
