/*
 * Carries the JSON quote of Midas and Xmid rates in both directions, along with the minimum
 * exchange amount.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * updatedAt is kept as a raw String, and nothing here parses it as a date.
 */
@JsonClass(generateAdapter = true)
data class GetMidasExchangeRateResponseDto(
    @Json(name = "midasToXmidRate") val midasToXmidRate: Double,
    @Json(name = "xmidToMidasRate") val xmidToMidasRate: Double,
    @Json(name = "minExchangeAmount") val minExchangeAmount: Double,
    @Json(name = "updatedAt") val updatedAt: String
)
