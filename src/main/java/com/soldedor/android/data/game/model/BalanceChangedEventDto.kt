/*
 * Reports a balance in one currency with a reason; changedAt stays an unparsed string, and all
 * four fields are required.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceChangedEventDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "balance") val balance: Double,
    @Json(name = "reason") val reason: String,
    @Json(name = "changedAt") val changedAt: String
)
