/*
 * Carries a required secret string and otpAuthUrl string, both non-null.
 */
package com.soldedor.android.data.auth.model

import com.squareup.moshi.Json

data class TotpSetupResponseDto(
    val secret: String,
    @Json(name = "otpAuthUrl") val otpAuthUrl: String
)
