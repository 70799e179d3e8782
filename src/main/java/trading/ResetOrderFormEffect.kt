/*
 * Effect that empties the amount, zeroes the percentage and clears the error flag when enabled
 * turns from true to false while the UI state holds no error, then records enabled for the next
 * run.
 */
package trading

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ResetOrderFormEffect(
    private val enabled: Boolean,
    private val uiState: TradingUiState,
    private val visibleState: MutableState<Boolean>,
    private val amountState: MutableState<String>,
    private val percentState: MutableFloatState,
    private val errorState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val wasEnabled = visibleState.value
        if (wasEnabled && !enabled && uiState.error == null) {
            amountState.value = ""
            percentState.floatValue = 0f
            errorState.value = false
        }
        // Stored after the check, so the next run compares against this value.
        visibleState.value = enabled
    }
}
