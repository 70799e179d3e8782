/*
 * Pairs an email with a purpose string; both fields are required.
 */
package com.soldedor.android.data.auth.model

data class OtpRequestDto(
    val email: String,
    val purpose: String,
)
