/*
 * Event payload reporting that a user placed a bet of a given amount in a round.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerBetPlacedEventDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "userId") val userId: String,
    @Json(name = "betAmount") val betAmount: Double
)
