/*
 * Decodes the server's reply to a blackjack action: both hands, the round status, the moves
 * allowed next and the new balance.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent move flags decode as false, winAmount as 0.0 and result as null; the other keys are
 * required.
 */
@JsonClass(generateAdapter = true)
data class BlackjackActionResultDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "playerHand") val playerHand: BlackjackHandDto,
    @Json(name = "dealerHand") val dealerHand: BlackjackHandDto,
    @Json(name = "status") val status: String,
    @Json(name = "canDoubleDown") val canDoubleDown: Boolean = false,
    @Json(name = "canSplit") val canSplit: Boolean = false,
    @Json(name = "canSurrender") val canSurrender: Boolean = false,
    @Json(name = "result") val result: String? = null,
    @Json(name = "winAmount") val winAmount: Double = 0.0,
    @Json(name = "newBalance") val newBalance: Double,
    @Json(name = "serverSeedHash") val serverSeedHash: String
)
