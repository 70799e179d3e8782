/*
 * Draws a decorative trailing icon for a text field. It is tinted danger red while the field is in
 * error and gold at 80% alpha otherwise, and its null contentDescription keeps screen readers from
 * announcing it.
 */
package app.login.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import theme.CasinoColors

internal class TrailingIconContent(
    private val trailingIcon: ImageVector,
    private val isError: Boolean,
    private val colors: CasinoColors,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = trailingIcon,
            contentDescription = null,
            tint = if (isError) colors.dangerRed else colors.goldAccent.copy(alpha = 0.8f),
        )
    }
}
