/*
 * Pairs a code with the new password for an email; all fields required.
 */
package com.soldedor.android.data.auth.model

data class PasswordResetConfirmDto(
    val email: String,
    val code: String,
    val newPassword: String,
)
