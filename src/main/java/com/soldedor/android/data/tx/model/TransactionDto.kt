package com.soldedor.android.data.tx.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One ledger entry of the user's history. type is DEPOSIT, WITHDRAW, TRANSFER, BET, WIN or BONUS;
 * amount is signed (outflows negative); status is PENDING, CONFIRMED or FAILED. asset and currency
 * carry the same code, and timestamp the same instant as createdAt; gameType is set on game entries.
 */
@JsonClass(generateAdapter = true)
data class TransactionDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "asset") val asset: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "amount") val amount: Double,
    @Json(name = "status") val status: String,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "timestamp") val timestamp: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "gameType") val gameType: String? = null,
    @Json(name = "balanceAfter") val balanceAfter: Double? = null
)
