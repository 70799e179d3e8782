/*
 * Draws the success dialog icon: a 48 dp filled check circle tinted with the theme's success
 * green.
 */
package feature.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Composable
fun SuccessDialogIcon(colors: CasinoColors) {
    Icon(
        imageVector = Icons.Default.CheckCircle,
        contentDescription = null,
        tint = colors.successGreen,
        modifier = Modifier.size(48.dp),
    )
}
