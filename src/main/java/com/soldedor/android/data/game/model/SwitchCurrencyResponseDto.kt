/*
 * Moshi-generated reply to a currency switch, giving the previous session id and the new session's
 * details.
 */
package com.soldedor.android.data.game.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike StartSessionResponseDto, currency has no default here, so it must be present.
 */
@JsonClass(generateAdapter = true)
data class SwitchCurrencyResponseDto(
    @Json(name = "oldSessionId") val oldSessionId: String,
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "gameType") val gameType: String,
    @Json(name = "isPublic") val isPublic: Boolean,
    @Json(name = "currency") val currency: String,
    @Json(name = "balance") val balance: Double,
)
