package app.dice

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.math.BigDecimal
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal suspend fun ClearPendingWinEffect(uiState: State<DiceState>, lastHandledAnimationId: MutableState<Int>, pendingWinAmount: MutableState<BigDecimal?>) = coroutineScope {
    val result = uiState.value.result
    // Comparing pendingRoundId stops the same result from being handled twice when the effect reruns.
    if (result != null && result.isWin && result.winAmount > BigDecimal.ZERO &&
        uiState.value.pendingRoundId != lastHandledAnimationId.value) {
        pendingWinAmount.value = result.winAmount
        lastHandledAnimationId.value = uiState.value.pendingRoundId
        // The win stays pending for 3.2 seconds before it may be cleared.
        delay(3200L)
        // Clear only if no newer roll has replaced this pending win meanwhile
        if (lastHandledAnimationId.value == uiState.value.pendingRoundId && pendingWinAmount.value == result.winAmount) {
            pendingWinAmount.value = null
        }
    }
}
