/*
 * Draws the filled check-circle icon in whatever tint the caller passes.
 */
package app.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Success check icon on the login screen.
 */
@Composable
internal fun LoginCheckIcon(tint: Color) {
    // A null contentDescription makes accessibility services treat the icon as decorative.
    Icon(
        imageVector = Icons.Filled.CheckCircle,
        contentDescription = null,
        tint = tint,
    )
}
