/*
 * Carries the JSON reply to a Midas-to-Xmid exchange: the amounts, the rate applied, the new
 * balances and a success flag.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects null or missing values for every field except newXmidBalance and
 * errorMessage.
 */
@JsonClass(generateAdapter = true)
data class ExchangeMidasToXmidResponseDto(
    @Json(name = "midasAmount") val midasAmount: Double,
    @Json(name = "xmidAmount") val xmidAmount: Double,
    @Json(name = "exchangeRate") val exchangeRate: Double,
    @Json(name = "newMidasBalance") val newMidasBalance: Double,
    @Json(name = "newXmidBalance") val newXmidBalance: Double?,
    @Json(name = "success") val success: Boolean,
    @Json(name = "errorMessage") val errorMessage: String?
)
