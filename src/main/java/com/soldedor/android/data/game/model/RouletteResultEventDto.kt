package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Roulette result event payload. */
@JsonClass(generateAdapter = true)
data class RouletteResultEventDto(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "number")    val number: Int,
    @Json(name = "color")     val color: String,
    @Json(name = "totalWin")  val totalWin: Double,
)
