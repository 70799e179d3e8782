/*
 * Trailing-icon slot for a password field: an icon button that calls the supplied click callback
 * and draws PasswordVisibilityIcon for the current visibility flag and colors.
 */
package app.login.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

internal class ForgotPasswordTrailingIcon(
    private val colors: CasinoColors,
    private val onClick: () -> Unit,
    private val passwordVisible: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = this.onClick) {
            PasswordVisibilityIcon(isPasswordVisible = this.passwordVisible, colors = this.colors)
        }
    }
}
