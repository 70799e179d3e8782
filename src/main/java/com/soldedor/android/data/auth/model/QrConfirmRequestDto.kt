/*
 * Carries a challenge id and a QR token together in one request body.
 */
package com.soldedor.android.data.auth.model

data class QrConfirmRequestDto(
    val challengeId: String,
    val qrToken: String,
)
