/*
 * Builds a settings request body; every field is optional and defaults to null.
 */
package com.soldedor.android.data.auth.model

data class SettingsRequestDto(
    val language: String? = null,
    val theme: String? = null,
    val defaultCurrency: String? = null,
    val platformType: String? = null,
    val gameSettings: String? = null,
)
