/*
 * Serves as the request body for a deposit address; forceNew defaults to false, and the generated
 * adapter still writes that value into the JSON.
 */
package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepositAddressRequestDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "network") val network: String,
    @Json(name = "forceNew") val forceNew: Boolean = false
)
