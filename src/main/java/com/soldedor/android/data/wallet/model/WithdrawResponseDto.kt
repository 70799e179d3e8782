package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The server's answer to a withdrawal: its id, status and fee; txHash only once it is on chain.
 */
@JsonClass(generateAdapter = true)
data class WithdrawResponseDto(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String,
    @Json(name = "txHash") val txHash: String? = null,
    @Json(name = "fee") val fee: Double
)
