/*
 * Moshi-generated model for the outcome of one slot spin: the reel symbol grid, its winning lines,
 * and the bet and payout figures.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so every key must be present.
 */
@JsonClass(generateAdapter = true)
data class SlotResultDto(
    @Json(name = "reels") val reels: List<List<String>>,
    @Json(name = "winLines") val winLines: List<WinLineDto>,
    @Json(name = "totalWin") val totalWin: Double,
    @Json(name = "linesPlayed") val linesPlayed: Int,
    @Json(name = "betPerLine") val betPerLine: Double,
)
