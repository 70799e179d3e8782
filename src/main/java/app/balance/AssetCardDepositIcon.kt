/*
 * Draws a 20 dp download icon tinted with the palette's success green. It is labelled for
 * accessibility by the balance_deposit string. The class holds only the palette, so one instance
 * can be invoked repeatedly.
 */
package app.balance

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

// Download icon for deposit
class AssetCardDepositIcon(
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke() {
        // The label is resolved during composition, so it follows the current locale.
        Icon(Icons.Default.Download, contentDescription = stringResource(R.string.balance_deposit), modifier = Modifier.size(20.dp), tint = colors.successGreen)
    }
}
