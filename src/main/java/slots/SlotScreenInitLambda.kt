/*
 * Loads game settings, then refreshes the crypto balance, in that order.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel

class SlotScreenInitLambda(
 val viewModel: SlotViewModel
) {
operator suspend fun invoke() {
        viewModel.loadGameSettings()
        viewModel.refreshCryptoBalance()
    }
}
