/*
 * Logout scope flags; both default to false unless the caller sets them.
 */
package com.soldedor.android.data.auth.model

data class LogoutRequestDto(
    val allSessions: Boolean = false,
    val exceptCurrent: Boolean = false,
)
