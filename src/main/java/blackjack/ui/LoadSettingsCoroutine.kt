/*
 * Coroutine body that loads the game settings and then refreshes the crypto balance on the view
 * model, in that order.
 */
package blackjack.ui

import com.soldedor.android.feature.blackjack.BlackjackViewModel
import kotlinx.coroutines.CoroutineScope

class LoadSettingsCoroutine(
    private val viewModel: BlackjackViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadGameSettings()
        viewModel.refreshCryptoBalance()
    }
}
