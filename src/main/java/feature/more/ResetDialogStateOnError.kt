/*
 * Builds an error handler that ignores the throwable, sets the dialog state to None, then calls
 * onDone.
 */
package feature.more

import androidx.compose.runtime.MutableState

internal fun ResetDialogStateOnError(
    onDone: () -> Unit,
    dialogState: MutableState<SettingsCategory>,
): (Throwable) -> Unit = { _ ->
    dialogState.value = SettingsCategory.None
    onDone()
}
