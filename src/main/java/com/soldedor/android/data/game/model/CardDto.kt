/*
 * One playing card with its suit and rank as strings; isFaceUp decodes as true when its key is
 * absent.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardDto(
    @Json(name = "suit") val suit: String,
    @Json(name = "rank") val rank: String,
    @Json(name = "isFaceUp") val isFaceUp: Boolean = true
)
