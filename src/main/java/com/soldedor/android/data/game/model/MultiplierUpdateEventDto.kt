/*
 * Carries one JSON event that gives the current multiplier for the round identified by roundId.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiplierUpdateEventDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "multiplier") val multiplier: Double
)
