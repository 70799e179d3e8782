/*
 * Models one winning line from JSON: its index, the symbols on it, a whole-number multiplier and
 * the amount won.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WinLineDto(
    @param:Json(name = "lineIndex") val lineIndex: Int,
    @param:Json(name = "symbols") val symbols: List<String>,
    @param:Json(name = "multiplier") val multiplier: Int,
    @param:Json(name = "winAmount") val winAmount: Double,
)
