/*
 * Carries a dice-roll reply parsed from JSON by Moshi, pairing the roll outcome with the resulting
 * balance and seed hash.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Direction stays a raw string, so any value the server sends is accepted.
 */
@JsonClass(generateAdapter = true)
data class DiceRollResponseDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "roll") val roll: Double,
    @Json(name = "target") val target: Double,
    @Json(name = "direction") val direction: String,
    @Json(name = "isWin") val isWin: Boolean,
    @Json(name = "winAmount") val winAmount: Double,
    @Json(name = "newBalance") val newBalance: Double,
    @Json(name = "serverSeedHash") val serverSeedHash: String,
)
