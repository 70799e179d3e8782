/*
 * Holds one currency's balance as parsed by a Moshi-generated adapter. Parsing fails if currency,
 * balance or frozen is missing, while userId, the USD figures and code stay null when absent.
 */
package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceDto(
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "currency") val currency: String,
    @Json(name = "balance") val balance: Double,
    @Json(name = "frozen") val frozen: Double,
    @Json(name = "usdPrice") val usdPrice: Double? = null,
    @Json(name = "usdBalance") val usdBalance: Double? = null,
    @Json(name = "usdFrozen") val usdFrozen: Double? = null,
    @Json(name = "usdTotal") val usdTotal: Double? = null,
    @Json(name = "code") val code: String? = null
)
