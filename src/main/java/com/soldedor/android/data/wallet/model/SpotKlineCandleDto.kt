package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One candle of a spot pair's chart; timeUnix is the candle's opening time in Unix seconds.
 */
@JsonClass(generateAdapter = true)
data class SpotKlineCandleDto(
    @Json(name = "timeUnix") val timeUnix: Long,
    @Json(name = "open") val open: Double,
    @Json(name = "high") val high: Double,
    @Json(name = "low") val low: Double,
    @Json(name = "close") val close: Double,
    @Json(name = "volume") val volume: Double
)
