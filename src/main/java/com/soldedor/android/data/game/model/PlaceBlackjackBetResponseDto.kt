/*
 * Server reply to a blackjack bet, giving the round id, the player and dealer hands, the new
 * balance and the seed hash.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json

data class PlaceBlackjackBetResponseDto(
    @param:Json(name = "roundId") val roundId: String,
    @param:Json(name = "playerHand") val playerHand: BlackjackHandDto,
    @param:Json(name = "dealerHand") val dealerHand: BlackjackHandDto,
    @param:Json(name = "newBalance") val newBalance: Double,
    @param:Json(name = "serverSeedHash") val serverSeedHash: String
)
