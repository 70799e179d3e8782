/*
 * Describes one player's session for Moshi's generated adapter, which rejects JSON missing any
 * non-null field without a default, so every field except currentBet must be present.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivePlayerDto(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "playerName") val playerName: String,
    @Json(name = "gameType") val gameType: String,
    @Json(name = "currentBet") val currentBet: Double?,
    @Json(name = "sessionProfit") val sessionProfit: Double,
    @Json(name = "roundsPlayed") val roundsPlayed: Int,
    @Json(name = "spectatorCount") val spectatorCount: Int,
    @Json(name = "isActive") val isActive: Boolean,
    @Json(name = "lastActivityAt") val lastActivityAt: String
)
