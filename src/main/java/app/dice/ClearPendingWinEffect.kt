package app.dice

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.math.BigDecimal
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal suspend fun ClearPendingWinEffect(uiState: State<DiceUiState>, lastHandledAnimationId: MutableState<Int>, pendingWinAmount: MutableState<BigDecimal?>) = coroutineScope {
    val result = uiState.value.lastResult
    // Comparing animationId stops the same result from being handled twice when the effect reruns.
    if (result != null && result.isWin && result.winAmount > BigDecimal.ZERO &&
        uiState.value.animationId != lastHandledAnimationId.value) {
        pendingWinAmount.value = result.winAmount
        lastHandledAnimationId.value = uiState.value.animationId
        // The win stays pending for 3.2 seconds before it may be cleared.
        delay(3200L)
        // Clear only if no newer roll has replaced this pending win meanwhile
        if (lastHandledAnimationId.value == uiState.value.animationId && pendingWinAmount.value == result.winAmount) {
            pendingWinAmount.value = null
        }
    }
}
