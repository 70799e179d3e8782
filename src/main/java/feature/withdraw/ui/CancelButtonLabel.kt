package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Lambda
import theme.CasinoColors
import com.soldedor.android.R

/**
 * Content of the cancel TextButton in CancelButton, drawn in dangerRed to mark the destructive
 * action.
 */
class CancelButtonLabel(
    val colors: CasinoColors
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(rowScope: RowScope, composer: Composer, i: Int) {
        Text(
            text = stringResource(R.string.withdraw_cancel_button),
            color = colors.dangerRed
        )
    }
}
