/*
 * Renders the main deposit list item from the observed deposit state. It shows a 300 dp spinner
 * while loading, an error card when a message is set, and otherwise the QR code card for the
 * address. The copy action handed to that card is a DepositActionLambda of kind 0, which copies
 * the address and notifies the view model.
 */
package app.deposit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import app.datastore.MultiLambda
import theme.CasinoColors
import com.soldedor.android.feature.deposit.DepositViewModel

/* compiled from: DepositScreen.kt */
class DepositItemContent(
    val colors: CasinoColors,
    val uiState: State<DepositUiState>,
    val clipboardManager: ClipboardManager,
    val viewModel: DepositViewModel,
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        // Loading outranks error, and error outranks address, so a state with isLoading true and
        // an error set shows only the spinner.
        if (uiState.value.isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().height(300.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = colors.goldAccent)
            }
        } else if (uiState.value.errorMessage != null) {
            ErrorCard(uiState.value.errorMessage!!, colors)
        } else {
            val address = uiState.value.address
            // If there is no error and no address, this item draws nothing.
            if (address != null) {
                // The isLoading value passed here is always false, because the loading case was
                // handled above.
                qrCodeCard(address.address, address.asset, uiState.value.network, uiState.value.isCopied, DepositActionLambda(clipboardManager, address, viewModel, 0), MultiLambda(viewModel, 7), uiState.value.isLoading, colors)
            }
        }
    }
}
