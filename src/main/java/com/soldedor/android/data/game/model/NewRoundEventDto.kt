/*
 * Moshi-parsed payload announcing a new game round, with its identifiers, a server seed hash and
 * its timing values.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects a payload that lacks any of these non-null fields.
 */
@JsonClass(generateAdapter = true)
data class NewRoundEventDto(
    @Json(name = "roundId") val roundId: String,
    @Json(name = "roundNumber") val roundNumber: Long,
    @Json(name = "serverSeedHash") val serverSeedHash: String,
    @Json(name = "waitingPeriod") val waitingPeriod: Int,
    @Json(name = "bettingEndsAtUnix") val bettingEndsAtUnix: Long,
    @Json(name = "serverTime") val serverTime: Long
)
