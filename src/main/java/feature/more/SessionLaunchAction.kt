/*
 * Click callback that launches a coroutine in the given scope and runs PinSuggestionDismissEffect
 * there with the store, context, completion callback and state holder.
 */
package feature.more

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.flows.PinCodeStore

internal class SessionLaunchAction(
    private val scope: CoroutineScope,
    private val repository: PinCodeStore,
    private val context: Context,
    private val onDone: () -> Unit,
    private val stateHolder: MutableState<Boolean?>
) : () -> Unit {
    override operator fun invoke() {
        // invoke returns as soon as the coroutine is launched, without waiting for it.
        scope.launch {
            PinSuggestionDismissEffect(repository, context, onDone, stateHolder)
        }
    }
}
