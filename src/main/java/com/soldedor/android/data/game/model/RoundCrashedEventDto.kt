/*
 * Holds the payload of a crashed-round event, decoded from JSON by a Moshi-generated adapter.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property is nullable or has a default, so a missing or null JSON field fails decoding.
 */
@JsonClass(generateAdapter = true)
data class RoundCrashedEventDto(
    @Json(name = "roundId")    val roundId: String,
    @Json(name = "roundNumber") val roundNumber: Long,
    @Json(name = "crashPoint") val crashPoint: Double,
    @Json(name = "multiplier") val multiplier: Double,
)
