/*
 * Holds login credentials; only email and password are required, the rest default to null or
 * false.
 */
package com.soldedor.android.data.auth.model

data class LoginRequestDto(
    val email: String,
    val password: String,
    val twoFactorCode: String? = null,
    val deviceId: String? = null,
    val fingerprint: String? = null,
    val geo: String? = null,
    val rememberMe: Boolean = false,
    val deviceVerificationCode: String? = null,
)
