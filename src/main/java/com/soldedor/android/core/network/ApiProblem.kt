/*
 * Error body decoded by Moshi; every field defaults to null, so a response may carry any subset of
 * these keys.
 */
package com.soldedor.android.core.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiProblem(
    val title: String? = null,
    val detail: String? = null,
    val errors: Map<String, List<String>>? = null,
    val error: String? = null,
    val message: String? = null,
    val maskedEmail: String? = null,
    val fingerprint: String? = null,
    val deviceName: String? = null,
)
