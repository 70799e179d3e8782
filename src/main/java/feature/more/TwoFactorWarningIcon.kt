/*
 * Warning badge: a 56 dp circle filled with dangerRed at 20% alpha, holding a centred 28 dp
 * warning icon in full dangerRed.
 */
package feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Composable
internal fun TwoFactorWarningIcon(theme: CasinoColors) {
    // Size is applied before background, so the translucent circle fills the whole 56 dp box.
    Box(
        modifier = Modifier
            .size(56.dp)
            .background(theme.dangerRed.copy(alpha = 0.2f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // With no content description, screen readers skip this icon.
        Icon(
            Icons.Default.Warning,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = theme.dangerRed
        )
    }
}
