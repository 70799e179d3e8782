/*
 * Text button whose click runs SessionLaunchAction with the given scope, store, context, callback
 * and state; PinSuggestionDismissLabel supplies its label.
 */
package feature.more

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.flows.PinCodeStore
import kotlinx.coroutines.CoroutineScope

@Composable
private fun PinCodeConfirmButton(
    scope: CoroutineScope,
    repository: PinCodeStore,
    context: Context,
    onClick: () -> Unit,
    state: MutableState<Boolean?>
) {
    TextButton(
        onClick = SessionLaunchAction(scope, repository, context, onClick, state)
    ) {
        PinSuggestionDismissLabel()
    }
}
