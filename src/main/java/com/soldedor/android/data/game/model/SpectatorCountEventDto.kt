/*
 * Moshi-generated model for an event carrying one session's spectator count; both keys are
 * required.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpectatorCountEventDto(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "count") val count: Int,
)
