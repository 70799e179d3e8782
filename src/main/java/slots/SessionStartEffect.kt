/*
 * Starts a game session by first marking the state as connecting with no error, then fetching
 * account info. It calls startSession only on success; on failure it clears connecting and stores
 * a message built from the exception.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.ExceptionUtils

class SessionStartEffect(

    private val viewModel: SlotViewModel,

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        viewModel._state.update { it.copy(isConnecting = true, error = null) }

        val accountInfoResult = viewModel.gameRepository.getAccountInfo()

        // On success, isConnecting is not reset here.
        if (accountInfoResult.isSuccess) {

            viewModel.startSession()

        }

        accountInfoResult.exceptionOrNull()?.let { error ->

            viewModel._state.update { it.copy(isConnecting = false, error = ExceptionUtils.toMessage(error)) }

        }

    }

}
