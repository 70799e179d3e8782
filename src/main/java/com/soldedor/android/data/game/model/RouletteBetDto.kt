package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Single bet in a roulette round submission. */
@JsonClass(generateAdapter = true)
data class RouletteBetDto(
    @Json(name = "betType")
    val betType: String,
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "number")
    val number: Int? = null,
)
