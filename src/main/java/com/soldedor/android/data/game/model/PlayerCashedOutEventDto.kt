/*
 * Event payload reporting that a user cashed out of a round, giving the cash-out multiplier and
 * the win amount.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerCashedOutEventDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "userId") val userId: String,
    @Json(name = "cashOutMultiplier") val cashOutMultiplier: Double,
    @Json(name = "winAmount") val winAmount: Double
)
