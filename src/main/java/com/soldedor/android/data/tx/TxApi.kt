package com.soldedor.android.data.tx

import com.soldedor.android.data.tx.model.TransactionDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's transaction history (wallet and games alike), newest first. Paths are relative to the
 * Retrofit base URL; non-2xx replies do not throw, so callers check isSuccessful.
 */
interface TxApi {
    /**
     * A null type or currency leaves that query parameter out, so every type or currency is listed.
     */
    @GET("wallet/transactions")
    suspend fun getTransactions(
        @Query("limit") limit: Int,
        @Query("type") type: String?,
        @Query("currency") currency: String?
    ): Response<List<TransactionDto>>
}
