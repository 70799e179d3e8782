package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One of the user's own spot trades. side is "buy" or "sell".
 */
@JsonClass(generateAdapter = true)
data class SpotMyTradeDto(
    @Json(name = "id") val id: String,
    @Json(name = "pair") val pair: String,
    @Json(name = "side") val side: String,
    @Json(name = "price") val price: Double,
    @Json(name = "quantity") val quantity: Double,
    @Json(name = "createdAt") val createdAt: String
)
