/*
 * Moshi-generated model for a round-start event: the round's id, number and seed hash, with crash
 * point and timing fields optional.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys with null defaults may be absent from the JSON; the other three are required.
 */
@JsonClass(generateAdapter = true)
data class RoundStartedEventDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "roundNumber") val roundNumber: Long,
    @Json(name = "crashPoint") val crashPoint: Double? = null,
    @Json(name = "serverSeedHash") val serverSeedHash: String,
    @Json(name = "runningAtUnix") val runningAtUnix: Long? = null,
    @Json(name = "serverTime") val serverTime: Long? = null,
)
