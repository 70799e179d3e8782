/*
 * Moshi maps the login reply's JSON keys onto these fields; only accessToken is non-null, so
 * refresh, expiry, settings and update data may be absent.
 */
package com.soldedor.android.data.auth.model

import com.squareup.moshi.Json

data class LoginResponseDto(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String?,
    @Json(name = "accessExpiresAt") val accessExpiresAt: String?,
    @Json(name = "refreshExpiresAt") val refreshExpiresAt: String?,
    @Json(name = "settings") val settings: UserSettingsDto? = null,
    @Json(name = "appUpdate") val appUpdate: AppUpdatePayloadDto? = null,
)
