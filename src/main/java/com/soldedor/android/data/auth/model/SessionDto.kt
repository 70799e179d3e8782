/*
 * Describes one session by JSON key; the id and revoked flag are required, while the device,
 * agent, IP and timestamp strings may be null.
 */
package com.soldedor.android.data.auth.model

import com.squareup.moshi.Json

data class SessionDto(
    @Json(name = "id") val id: String,
    @Json(name = "deviceId") val deviceId: String?,
    @Json(name = "userAgent") val userAgent: String?,
    @Json(name = "ip") val ip: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "expiresAt") val expiresAt: String?,
    @Json(name = "revoked") val revoked: Boolean,
)
