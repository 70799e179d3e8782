/*
 * Draws a trailing field icon with no content description, tinted danger red when isError is set
 * and gold at 80% opacity otherwise.
 */
package app.login.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import theme.CasinoColors

internal class TrailingIconLambda(
    private val icon: ImageVector,
    private val isError: Boolean,
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = if (isError) {
                colors.dangerRed
            } else {
                colors.goldAccent.copy(alpha = 0.8f)
            },
        )
    }
}
