/*
 * Wraps the balance list with an optional USD total and a raw timestamp string; items is required,
 * so a reply without it fails to parse.
 */
package com.soldedor.android.data.wallet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceResponseDto(
    @Json(name = "items") val items: List<BalanceDto>,
    @Json(name = "totalUsd") val totalUsd: Double? = null,
    @Json(name = "asOfUtc") val asOfUtc: String? = null
)
