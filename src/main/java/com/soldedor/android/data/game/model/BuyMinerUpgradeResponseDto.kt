/*
 * Decodes the outcome of buying a miner upgrade, including the new level, its cost and the
 * resulting balance.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only errorMessage accepts null.
 */
@JsonClass(generateAdapter = true)
data class BuyMinerUpgradeResponseDto(
    @Json(name = "upgradeType") val upgradeType: Int,
    @Json(name = "newLevel") val newLevel: Int,
    @Json(name = "cost") val cost: Int,
    @Json(name = "newMidasBalance") val newMidasBalance: Double,
    @Json(name = "success") val success: Boolean,
    @Json(name = "errorMessage") val errorMessage: String?
)
