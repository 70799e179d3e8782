package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A withdrawal to send: currency is the asset's name and network the chain it goes out on.
 */
@JsonClass(generateAdapter = true)
data class WithdrawRequestDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "network") val network: String,
    @Json(name = "amount") val amount: Double,
    @Json(name = "address") val address: String
)
