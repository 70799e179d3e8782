/*
 * Wraps a single non-null code string in a data class.
 */
package com.soldedor.android.data.auth.model

data class TotpVerifyRequestDto(
    val code: String
)
