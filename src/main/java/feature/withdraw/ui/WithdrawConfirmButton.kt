/*
 * Text button whose click runs the view model's confirmWithdraw, since index 1 maps there in
 * WithdrawClickAction, labelled by ConfirmButtonLabel.
 */
package feature.withdraw.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import theme.CasinoColors

@Composable
internal fun WithdrawConfirmButton(viewModel: WithdrawViewModel, colors: CasinoColors) {
    TextButton(onClick = WithdrawClickAction(viewModel, 1)) {
        ConfirmButtonLabel(colors)
    }
}
