/*
 * Server reply to a placed crash bet, giving its round id, the player's new balance and the seed
 * hash.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceCrashBetResponseDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "newBalance") val newBalance: Double,
    @Json(name = "serverSeedHash") val serverSeedHash: String
)
