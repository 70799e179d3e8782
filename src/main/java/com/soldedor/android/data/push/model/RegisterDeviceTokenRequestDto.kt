package com.soldedor.android.data.push.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The device's FCM token and its platform ("android"), so the server can push to it.
 */
@JsonClass(generateAdapter = true)
data class RegisterDeviceTokenRequestDto(
    @Json(name = "fcmToken") val fcmToken: String,
    @Json(name = "platform") val platform: String
)
