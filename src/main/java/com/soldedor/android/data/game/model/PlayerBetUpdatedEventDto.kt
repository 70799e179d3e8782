/*
 * Event payload reporting that a user's bet in a round was changed or cancelled.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerBetUpdatedEventDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "userId") val userId: String,
    @Json(name = "previousBetAmount") val previousBetAmount: Double?,
    @Json(name = "newBetAmount") val newBetAmount: Double?,
    @Json(name = "wasCancelled") val wasCancelled: Boolean
)
