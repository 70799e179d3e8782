package feature.more

import app.model.DeviceRegistrationDto

/**
 * Confirms the scanned QR login and maps the outcome onto the screen state.
 */
internal suspend fun QrLoginViewModel.confirmQrLoginAction(session: DeviceRegistrationDto) {
    // Shown while the confirm call runs.
    _state.value = QrLoginContract.State.Processing

    confirmQrLogin.execute(session)
        .onSuccess {
            _state.value = QrLoginContract.State.Success
        }
        .onFailure { error ->
            val msg = error.message.orEmpty()
            // The outcome is read from the message text. Checks run top to bottom, so "404" wins
            // over "409" or "401" in one message.
            _state.value = when {
                msg.contains("expired", ignoreCase = true) || msg.contains("404") ->
                    QrLoginContract.State.Expired
                msg.contains("409") || msg.contains("already used", ignoreCase = true) ->
                    QrLoginContract.State.AlreadyUsed
                msg.contains("401") || msg.contains("unauthorized", ignoreCase = true) ->
                    QrLoginContract.State.AuthRequired
                else -> QrLoginContract.State.GenericError
            }
        }
}
