/*
 * Resets the logged-out flag to false once the QR login state is back to idle.
 */
package feature.more

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private suspend fun ClearLogoutFlagEffect(uiState: State<QrLoginState>, loggedOutFlag: MutableState<Boolean>) {
            if (uiState.value is IdleState) {
                loggedOutFlag.value = false
            }
        }
