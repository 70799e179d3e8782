/*
 * Builds a registration request body; only email and password are required, and rememberMe
 * defaults to false.
 */
package com.soldedor.android.data.auth.model

data class RegisterRequestDto(
    val email: String,
    val phone: String? = null,
    val password: String,
    val deviceId: String? = null,
    val fingerprint: String? = null,
    val geo: String? = null,
    val rememberMe: Boolean = false,
)
