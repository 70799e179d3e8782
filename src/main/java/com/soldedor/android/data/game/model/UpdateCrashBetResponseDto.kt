/*
 * Models the JSON reply to changing a crash-round bet, which Moshi reads into an immutable record.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both bet amounts are nullable, so null or absent keys yield null; wasCancelled and the other
 * fields are required.
 */
@JsonClass(generateAdapter = true)
data class UpdateCrashBetResponseDto(
    @param:Json(name = "roundId") val roundId: String,
    @param:Json(name = "previousBetAmount") val previousBetAmount: Double?,
    @param:Json(name = "newBetAmount") val newBetAmount: Double?,
    @param:Json(name = "newBalance") val newBalance: Double,
    @param:Json(name = "serverSeedHash") val serverSeedHash: String,
    @param:Json(name = "wasCancelled") val wasCancelled: Boolean,
)
