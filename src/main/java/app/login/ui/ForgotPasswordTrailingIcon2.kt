/*
 * Draws an icon whose tint follows an error flag, picking a theme colour on each composition.
 */
package app.login.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import theme.CasinoColors

internal class ForgotPasswordTrailingIcon2(
    private val icon: ImageVector,
    private val error: Boolean,
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint =
                if (this.error) {
                    // When error is set the tint is danger red at full opacity; otherwise it is
                    // the gold accent at 80% opacity.
                    colors.dangerRed
                } else {
                    colors.goldAccent.copy(alpha = 0.8f)
                },
        )
    }
}
