/*
 * Carries the summary returned when a session ends, parsed from JSON by Moshi.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Profit is read from the reply as sent, not computed here from the totals.
 */
@JsonClass(generateAdapter = true)
data class EndSessionResponseDto(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "totalRounds") val totalRounds: Int,
    @Json(name = "totalBet") val totalBet: Double,
    @Json(name = "totalWin") val totalWin: Double,
    @Json(name = "profit") val profit: Double,
)
