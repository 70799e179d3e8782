/*
 * Draws a 48dp check-circle icon, tinted with the theme's success green, for the withdraw success
 * dialog.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Composable
fun SuccessIconContent(colors: CasinoColors) {
    // The content description is null, so accessibility services treat the icon as decorative and
    // skip it.
    Icon(
        imageVector = Icons.Default.CheckCircle,
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = colors.successGreen,
    )
}
