/*
 * One blackjack hand as a list of CardDto; isDealer decodes as false when its key is absent.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlackjackHandDto(
    @Json(name = "cards") val cards: List<CardDto>,
    @Json(name = "isDealer") val isDealer: Boolean = false
)
