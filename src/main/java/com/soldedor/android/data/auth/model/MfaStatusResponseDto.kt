/*
 * Moshi reads the MFA status; isEnabled is required while enabledAt is nullable.
 */
package com.soldedor.android.data.auth.model

import com.squareup.moshi.Json

data class MfaStatusResponseDto(
    @Json(name = "isEnabled") val isEnabled: Boolean,
    @Json(name = "enabledAt") val enabledAt: String?,
)
