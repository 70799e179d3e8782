/*
 * Describes a device-verification error reply: error and message are declared non-null, while
 * maskedEmail, fingerprint and deviceName may be absent.
 */
package com.soldedor.android.data.auth.model

import com.squareup.moshi.Json

data class DeviceVerificationRequiredResponse(
    @Json(name = "error") val error: String,
    @Json(name = "message") val message: String,
    @Json(name = "maskedEmail") val maskedEmail: String?,
    @Json(name = "fingerprint") val fingerprint: String?,
    @Json(name = "deviceName") val deviceName: String?,
)
