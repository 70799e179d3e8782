/*
 * A callable that hides a bottom sheet in the given coroutine scope and then runs
 * ResetDialogStateOnError once the hide has finished or been cancelled.
 */
package feature.more

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SheetActionLambda(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A kind of 0 passes kind 0 to the completion handler. Any other value, for example 5,
        // passes kind 1.
        when (kind) {
            0 -> scope.launch { sheetState.hide() }.invokeOnCompletion(ResetDialogStateOnError(onDismiss = onDismiss, visibleState = visibleState, kind = 0))
            else -> scope.launch { sheetState.hide() }.invokeOnCompletion(ResetDialogStateOnError(onDismiss = onDismiss, visibleState = visibleState, kind = 1))
        }
    }
}
