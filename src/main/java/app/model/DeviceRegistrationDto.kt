package app.model

/** A QR login challenge scanned from another client, as auth/qr/confirm takes it. */
data class DeviceRegistrationDto(
    val challengeId: String,
    val token: String,
)
