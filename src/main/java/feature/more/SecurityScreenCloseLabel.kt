/*
 * Supplies row-scoped button content that shows the localized close text in the muted text color
 * of the CasinoColors passed at construction.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class SecurityScreenCloseLabel(private val colors: CasinoColors) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(stringResource(R.string.action_close), color = colors.textMuted)
    }
}
