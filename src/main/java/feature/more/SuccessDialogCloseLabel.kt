/*
 * Renders the localized close text in bold, using the gold accent of the CasinoColors captured at
 * construction, as row-scoped button content.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

class SuccessDialogCloseLabel(private val colors: CasinoColors) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Uses the same string as SecurityScreenCloseLabel, but a different color and weight.
        Text(
            stringResource(R.string.action_close),
            color = colors.goldAccent,
            fontWeight = FontWeight.Bold
        )
    }
}
