/*
 * Draws a warning badge: a 56 dp circle filled with danger red at 20% alpha, with a 28 dp warning
 * icon in full danger red centred inside it. Only the colours come from the caller, so every use
 * looks the same apart from the theme.
 */
package app.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

internal class WarningIconContent(
    private val colors: CasinoColors,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier =
                Modifier
                    .size(56.dp)
                    .background(colors.dangerRed.copy(alpha = 0.2f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is half the circle's size, which leaves a 14 dp tinted ring on each side.
            // Its null contentDescription means screen readers skip it.
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = colors.dangerRed,
            )
        }
    }
}
