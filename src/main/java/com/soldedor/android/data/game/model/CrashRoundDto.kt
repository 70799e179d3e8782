package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ═══════════════════════════════════════════════════════════════════════
// CRASH GAME DTOs
// ═══════════════════════════════════════════════════════════════════════

@JsonClass(generateAdapter = true)
data class CrashRoundDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "roundNumber") val roundNumber: Long,
    @Json(name = "crashPoint") val crashPoint: Double? = null,
    @Json(name = "currentMultiplier") val currentMultiplier: Double? = null,
    @Json(name = "status") val status: String,
    @Json(name = "serverSeedHash") val serverSeedHash: String,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "bettingEndsAt") val bettingEndsAt: String? = null,
    @Json(name = "runningAt") val runningAt: Long? = null,
    @Json(name = "crashedAt") val crashedAt: Long? = null,
    @Json(name = "serverTime") val serverTime: Long? = null,
)
