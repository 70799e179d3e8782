/*
 * Wraps PasswordVisibilityIcon2 in an icon button. Tapping calls onClick, and the current
 * passwordVisible flag is passed as the icon's style, so the caller owns the visibility state.
 */
package app.login.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

internal class IconButtonContent(
    private val onClick: () -> Unit,
    private val passwordVisible: Boolean,
    private val colors: CasinoColors,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onClick) {
            PasswordVisibilityIcon2(
                style = passwordVisible,
                colors = colors,
            )()
        }
    }
}
