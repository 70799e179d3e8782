package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One public trade of a spot pair. The id is a UUID string and createdAt an ISO-8601 instant.
 */
@JsonClass(generateAdapter = true)
data class SpotPublicTradeDto(
    @Json(name = "id") val id: String,
    @Json(name = "price") val price: Double,
    @Json(name = "quantity") val quantity: Double,
    @Json(name = "createdAt") val createdAt: String
)
