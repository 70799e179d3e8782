package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Spin event for a player; symbols is a grid of symbol ids.
 */
@JsonClass(generateAdapter = true)
data class PlayerSpinEventDto(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "symbols")   val symbols: List<List<String>>,
    @Json(name = "win")       val win: Double,
    @Json(name = "isBigWin")  val isBigWin: Boolean,
)
