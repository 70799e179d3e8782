package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's wallet for one currency, as the server returns it after finding or creating it.
 */
@JsonClass(generateAdapter = true)
data class WalletDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "balance") val balance: Double
)
