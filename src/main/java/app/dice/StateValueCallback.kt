/*
 * Passes the state's value, as read when run is called, to the callback.
 */
package app.dice

import androidx.compose.runtime.MutableState

private class StateValueCallback(
    private val state: MutableState<String?>,
    private val callback: (String?) -> Unit
) {
    suspend fun run() {
        callback(state.value)
    }
}
