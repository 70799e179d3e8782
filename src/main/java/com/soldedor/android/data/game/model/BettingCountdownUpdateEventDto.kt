/*
 * Carries one round's betting countdown; the generated adapter requires all five fields, because
 * none is nullable or defaulted, and the end and server times are numeric Longs.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BettingCountdownUpdateEventDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "roundNumber") val roundNumber: Long,
    @Json(name = "remainingSeconds") val remainingSeconds: Int,
    @Json(name = "bettingEndsAtUnix") val bettingEndsAtUnix: Long,
    @Json(name = "serverTime") val serverTime: Long
)
