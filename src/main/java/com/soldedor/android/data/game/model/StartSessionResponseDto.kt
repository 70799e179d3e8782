/*
 * Moshi-generated reply to starting a game session, giving its id, game type, public flag and
 * balance; an absent currency decodes as null.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartSessionResponseDto(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "gameType") val gameType: String,
    @Json(name = "isPublic") val isPublic: Boolean,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "balance") val balance: Double,
)
