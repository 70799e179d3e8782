/*
 * Runs one spin. The bet is taken from the balance in state before the repository call. A success
 * then stores the reels and result, while a failure gives back the bet and shows an error.
 */
package slots

import kotlinx.coroutines.flow.update
import com.soldedor.android.feature.slots.SlotViewModel
import app.util.ExceptionUtils

internal suspend fun SlotViewModel.spinRequestCoroutine(spinState: SlotUiState) {
    _state.update { s ->
        s.copy(
            balance = s.balance - s.totalBet(),
            isSpinning = true,
            lastResult = null,
            spinId = s.spinId + 1,
            error = null,
        )
    }

    val result =
        gameRepository.spin(
            spinState.sessionId!!,
            spinState.betAmount,
            spinState.linesCount,
        )

    // isSpinning stays true on success.
    result.getOrNull()?.let { spinResult ->
        _state.update { s ->
            s.copy(
                pendingReels = spinResult.reels,
                lastResult = spinResult,
            )
        }
    }

    // For a balance of 100 and a bet of 5, state shows 95 during the call. A failure passes 95 + 5
    // = 100 through wsBalanceBuffer.adjust.
    result.exceptionOrNull()?.let { e ->
        _state.update { s ->
            s.copy(
                balance =
                    wsBalanceBuffer.adjust(
                        s.balance + s.totalBet(),
                    ),
                isSpinning = false,
                error = ExceptionUtils.toMessage(e),
            )
        }
    }
}
