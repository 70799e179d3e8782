package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Server response after a roulette round is resolved. */
@JsonClass(generateAdapter = true)
data class RouletteResponseDto(
    @Json(name = "roundId")        val roundId: String,
    @Json(name = "resultNumber")   val resultNumber: Int,
    @Json(name = "resultColor")    val resultColor: String,
    @Json(name = "betResults")     val betResults: List<RouletteBetResultDto>,
    @Json(name = "totalWin")       val totalWin: Double,
    @Json(name = "newBalance")     val newBalance: Double,
    @Json(name = "serverSeedHash") val serverSeedHash: String,
)
