/*
 * Draws the eye icon for a password toggle in the theme's iconTint; a true style shows the
 * crossed-out VisibilityOff eye and false shows the open one, with no content description.
 */
package app.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.CasinoColors

class PasswordVisibilityIcon2(
    private val style: Boolean,
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = if (style) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
            contentDescription = null,
            tint = colors.iconTint
        )
    }
}
