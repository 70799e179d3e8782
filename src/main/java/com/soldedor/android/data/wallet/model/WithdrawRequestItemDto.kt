package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One withdrawal in the user's list. status is PENDING, PROCESSING, COMPLETED, FAILED or
 * CANCELLED; the times are ISO-8601 instants.
 */
@JsonClass(generateAdapter = true)
data class WithdrawRequestItemDto(
    @Json(name = "id") val id: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "network") val network: String,
    @Json(name = "amount") val amount: Double,
    @Json(name = "fee") val fee: Double,
    @Json(name = "address") val address: String,
    @Json(name = "status") val status: String,
    @Json(name = "txHash") val txHash: String? = null,
    @Json(name = "failureReason") val failureReason: String? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "processedAt") val processedAt: String? = null
)
