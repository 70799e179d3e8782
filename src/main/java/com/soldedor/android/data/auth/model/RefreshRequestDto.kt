/*
 * Wraps a refresh token as the only field of a request body.
 */
package com.soldedor.android.data.auth.model

data class RefreshRequestDto(
    val refreshToken: String,
)
