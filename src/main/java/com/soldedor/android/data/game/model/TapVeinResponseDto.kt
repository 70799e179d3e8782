/*
 * Models the JSON reply to a vein tap as an immutable record of reward, combo, experience and
 * level progress, new balance and server seed hash.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter maps each key by its Json name; only rewardAmount may be null or
 * absent, and any other missing key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class TapVeinResponseDto(
    @param:Json(name = "roundId") val roundId: String,
    @param:Json(name = "veinId") val veinId: String,
    @param:Json(name = "veinType") val veinType: String,
    @param:Json(name = "speedRating") val speedRating: String,
    @param:Json(name = "finalReward") val finalReward: Int,
    @param:Json(name = "rewardAmount") val rewardAmount: Double?,
    @param:Json(name = "combo") val combo: Int,
    @param:Json(name = "experience") val experience: Int,
    @param:Json(name = "totalExperience") val totalExperience: Int,
    @param:Json(name = "level") val level: Int,
    @param:Json(name = "experienceToNextLevel") val experienceToNextLevel: Int,
    @param:Json(name = "newBalance") val newBalance: Double,
    @param:Json(name = "serverSeedHash") val serverSeedHash: String,
)
