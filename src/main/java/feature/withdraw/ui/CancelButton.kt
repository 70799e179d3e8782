/*
 * Renders a text button whose tap clears the dialog state and cancels the withdraw request with id
 * requestId through the view model.
 */
package feature.withdraw.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import theme.CasinoColors

class CancelButton(
    val dialogState: MutableState<Any?>,
    val viewModel: WithdrawViewModel,
    val requestId: String,
    val colors: CasinoColors
) {
    @Composable
    operator fun invoke() {
        // Variant 1 sends the action to its cancel branch rather than to saved-address deletion.
        TextButton(
            onClick = DeleteOrCancelAction(
                dialogState = dialogState,
                viewModel = viewModel,
                id = requestId,
                variant = 1
            ),
        ) {
            CancelButtonLabel(colors = colors)(this)
        }
    }
}
