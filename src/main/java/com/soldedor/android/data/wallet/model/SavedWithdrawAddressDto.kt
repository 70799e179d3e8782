package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An address from the user's withdraw address book.
 */
@JsonClass(generateAdapter = true)
data class SavedWithdrawAddressDto(
    @Json(name = "id") val id: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "network") val network: String,
    @Json(name = "address") val address: String,
    @Json(name = "label") val label: String,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null
)
