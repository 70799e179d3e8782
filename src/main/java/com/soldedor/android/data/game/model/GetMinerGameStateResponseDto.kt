/*
 * Carries the JSON snapshot of the miner game: the balance, level progress, tap and combo counts,
 * shield charges and upgrades.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is required, and upgrades is decoded through MinerUpgradeDto's generated adapter and
 * may be an empty list.
 */
@JsonClass(generateAdapter = true)
data class GetMinerGameStateResponseDto(
    @Json(name = "midasBalance") val midasBalance: Double,
    @Json(name = "level") val level: Int,
    @Json(name = "experience") val experience: Int,
    @Json(name = "experienceToNextLevel") val experienceToNextLevel: Int,
    @Json(name = "combo") val combo: Int,
    @Json(name = "totalTaps") val totalTaps: Int,
    @Json(name = "perfectTaps") val perfectTaps: Int,
    @Json(name = "totalVeinsTapped") val totalVeinsTapped: Int,
    @Json(name = "maxCombo") val maxCombo: Int,
    @Json(name = "comboShieldCharges") val comboShieldCharges: Int,
    @Json(name = "upgrades") val upgrades: List<MinerUpgradeDto>
)
