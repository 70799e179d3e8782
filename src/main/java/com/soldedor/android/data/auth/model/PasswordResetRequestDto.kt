/*
 * Carries only the email address; its single field has no default.
 */
package com.soldedor.android.data.auth.model

data class PasswordResetRequestDto(
    val email: String,
)
