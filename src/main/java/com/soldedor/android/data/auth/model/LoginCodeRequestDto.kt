/*
 * Request body for loginByCode: email and code are required, the optional extras default to null,
 * and rememberMe defaults to false.
 */
package com.soldedor.android.data.auth.model

data class LoginCodeRequestDto(
    val email: String,
    val code: String,
    val twoFactorCode: String? = null,
    val deviceId: String? = null,
    val fingerprint: String? = null,
    val geo: String? = null,
    val rememberMe: Boolean = false,
    val deviceVerificationCode: String? = null,
)
