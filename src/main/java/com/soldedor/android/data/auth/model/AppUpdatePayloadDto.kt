/*
 * Holds an app-update notice read from JSON; every field is nullable with a null default, so any
 * key absent from the payload leaves that field null.
 */
package com.soldedor.android.data.auth.model

import com.squareup.moshi.Json

data class AppUpdatePayloadDto(
    @Json(name = "minSupportedVersion") val minSupportedVersion: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "body") val body: String? = null,
    @Json(name = "deepLink") val deepLink: String? = null,
    @Json(name = "releaseNotes") val releaseNotes: String? = null,
    @Json(name = "platforms") val platforms: List<String>? = null,
    @Json(name = "priority") val priority: String? = null
)
