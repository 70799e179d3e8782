/*
 * Draws the localized cancel text in the theme's danger red; CancelButton calls it from inside its
 * TextButton content and passes that row scope.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.CasinoColors
import com.soldedor.android.R

class CancelButtonLabel(
    val colors: CasinoColors
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = stringResource(R.string.withdraw_cancel_button),
            color = colors.dangerRed
        )
    }
}
