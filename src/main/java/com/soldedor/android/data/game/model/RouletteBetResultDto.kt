package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Outcome of a single bet within the round. */
@JsonClass(generateAdapter = true)
data class RouletteBetResultDto(
    @Json(name = "betType") val betType: String,
    @Json(name = "number")  val number: Int?,
    @Json(name = "amount")  val amount: Double,
    @Json(name = "win")     val win: Double,
    @Json(name = "isWin")   val isWin: Boolean,
)
