/*
 * Holds a parsed deposit address. Parsing fails unless currency, network and address are present,
 * while id, userId and createdAt stay null when missing, and createdAt remains an unparsed string.
 */
package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepositAddressDto(
    @Json(name = "id") val id: String? = null,
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "currency") val currency: String,
    @Json(name = "network") val network: String,
    @Json(name = "address") val address: String,
    @Json(name = "createdAt") val createdAt: String? = null
)
