/*
 * Serves as the request body for saving a withdrawal address; all four fields are non-null, so
 * each is always written into the JSON.
 */
package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSavedAddressRequestDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "network") val network: String,
    @Json(name = "address") val address: String,
    @Json(name = "label") val label: String
)
