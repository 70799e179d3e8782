/*
 * Holds one big-win record decoded from JSON by Moshi, with keys matching the property names.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, so JSON missing any key fails to decode.
 */
@JsonClass(generateAdapter = true)
data class BigWinDto(
    @Json(name = "id") val id: String,
    @Json(name = "playerName") val playerName: String,
    @Json(name = "gameType") val gameType: String,
    @Json(name = "betAmount") val betAmount: Double,
    @Json(name = "winAmount") val winAmount: Double,
    @Json(name = "multiplier") val multiplier: Double,
    @Json(name = "createdAt") val createdAt: String
)
