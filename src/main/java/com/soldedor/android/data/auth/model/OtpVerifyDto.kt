/*
 * Carries email, code and purpose together; all three fields are required.
 */
package com.soldedor.android.data.auth.model

data class OtpVerifyDto(
    val email: String,
    val code: String,
    val purpose: String,
)
