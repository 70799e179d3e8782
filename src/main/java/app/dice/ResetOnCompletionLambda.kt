/*
 * Sets mutableState to null when run while the DiceState read through stateRef is rolling;
 * otherwise it leaves mutableState unchanged.
 */
package app.dice

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ResetOnCompletionLambda(
    private val stateRef: State<DiceState>,
    private val mutableState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (stateRef.value.rolling) mutableState.value = null
    }
}
