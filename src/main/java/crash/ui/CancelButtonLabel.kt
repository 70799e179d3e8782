/*
 * Shows the localized cancel text in the theme's secondary text colour. It is invoked with the
 * RowScope of a button's content, such as the one DialogCancelButton provides.
 */
package crash.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class CancelButtonLabel(
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        Text(
            text = stringResource(R.string.core_action_cancel),
            color = colors.textSecondary
        )
    }
}
