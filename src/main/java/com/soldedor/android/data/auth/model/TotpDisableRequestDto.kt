/*
 * Carries the single code string for a TOTP disable request.
 */
package com.soldedor.android.data.auth.model

data class TotpDisableRequestDto(
    val code: String,
)
