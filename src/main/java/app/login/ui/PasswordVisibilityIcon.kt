/*
 * Draws the visibility icon for a password field, choosing the glyph from the visible flag and
 * tinting it with textMuted.
 */
package app.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.CasinoColors

/**
 * Password visibility icon for the forgot-password text field.
 */
@Composable
internal fun PasswordVisibilityIcon(
    isPasswordVisible: Boolean,
    colors: CasinoColors,
) {
    Icon(
        imageVector =
            if (isPasswordVisible) {
                // A visible password shows the crossed-out eye, and a hidden one shows the open
                // eye.
                Icons.Filled.VisibilityOff
            } else {
                Icons.Filled.Visibility
            },
        contentDescription = null,
        tint = colors.textMuted,
    )
}
