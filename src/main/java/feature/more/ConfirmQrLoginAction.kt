/*
 * Sets the processing state, runs the QR login confirmation, then sets success or a failure state
 * picked from the error message's text.
 */
package feature.more

import app.model.DeviceRegistrationDto
import com.soldedor.android.feature.more.QrLoginViewModel

/**
 * Confirms the scanned QR login and maps the outcome onto the screen state.
 */
internal suspend fun QrLoginViewModel.confirmQrLoginAction(session: DeviceRegistrationDto) {
    _state.value = ProcessingState.INSTANCE

    confirmQrLogin(session)
        .onSuccess {
            _state.value = SuccessState.INSTANCE
        }
        .onFailure { error ->
            val msg = error.message.orEmpty()
            _state.value = when {
                // Checks run in order, so "404 already used" maps to expired; a null message
                // becomes empty and ends in the generic error.
                msg.contains("expired", ignoreCase = true) || msg.contains("404") ->
                    ExpiredState.INSTANCE
                msg.contains("409") || msg.contains("already used", ignoreCase = true) ->
                    AlreadyUsedState.INSTANCE
                msg.contains("401") || msg.contains("unauthorized", ignoreCase = true) ->
                    AuthRequiredState.INSTANCE
                else -> GenericErrorState.INSTANCE
            }
        }
}
