/*
 * Draws a 20 dp delete icon tinted with the theme's danger red. Its content description comes from
 * the withdraw_delete_address string resource, so screen readers announce it.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun DeleteIconContent(colors: CasinoColors) {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = stringResource(R.string.withdraw_delete_address),
        modifier = Modifier.size(20.dp),
        tint = colors.dangerRed,
    )
}
