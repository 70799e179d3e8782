/*
 * Carries a cash-out reply parsed from JSON by Moshi under the given key names.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so a reply missing any key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class CashOutResponseDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "cashOutMultiplier") val cashOutMultiplier: Double,
    @Json(name = "winAmount") val winAmount: Double,
    @Json(name = "newBalance") val newBalance: Double,
)
