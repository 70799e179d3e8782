/*
 * Draws the filled check-circle icon tinted with the palette's successGreen.
 */
package app.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.CasinoColors

/**
 * Success check icon on the registration screen.
 */
@Composable
internal fun RegistrationCheckIcon(colors: CasinoColors) {
    // Unlike the login check icon, the tint is fixed here rather than passed in by the caller.
    Icon(
        imageVector = Icons.Filled.CheckCircle,
        contentDescription = null,
        tint = colors.successGreen,
    )
}
