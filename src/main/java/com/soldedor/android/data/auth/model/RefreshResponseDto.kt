/*
 * Maps a token-refresh reply by JSON key; only the access token must be present, and the other
 * fields may be null.
 */
package com.soldedor.android.data.auth.model

import com.squareup.moshi.Json

data class RefreshResponseDto(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String?,
    @Json(name = "accessExpiresAt") val accessExpiresAt: String?,
    @Json(name = "refreshExpiresAt") val refreshExpiresAt: String?,
    @Json(name = "appUpdate") val appUpdate: AppUpdatePayloadDto? = null,
)
