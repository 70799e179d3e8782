/*
 * Maps five nullable settings strings to JSON keys identical to their property names.
 */
package com.soldedor.android.data.auth.model

import com.squareup.moshi.Json

data class UserSettingsDto(
    @Json(name = "language") val language: String?,
    @Json(name = "theme") val theme: String?,
    @Json(name = "defaultCurrency") val defaultCurrency: String?,
    @Json(name = "platformType") val platformType: String?,
    @Json(name = "gameSettings") val gameSettings: String? = null
)
