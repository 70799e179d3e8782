/*
 * Declares the wallet's HTTP endpoints as a Retrofit service, where each suspend method maps to
 * one request relative to the client's base URL. Request bodies and parsed replies use the DTOs
 * from the model package. Every method returns a Retrofit Response, so non-2xx statuses come back
 * as values rather than exceptions. The caller must check isSuccessful and then read body or
 * errorBody itself.
 */
package com.soldedor.android.data.wallet

import com.soldedor.android.data.wallet.model.BalanceDto
import com.soldedor.android.data.wallet.model.BalanceResponseDto
import com.soldedor.android.data.wallet.model.CreateSavedAddressRequestDto
import com.soldedor.android.data.wallet.model.DepositAddressDto
import com.soldedor.android.data.wallet.model.DepositAddressRequestDto
import com.soldedor.android.data.wallet.model.SavedWithdrawAddressDto
import com.soldedor.android.data.wallet.model.SpotKlineCandleDto
import com.soldedor.android.data.wallet.model.SpotMyTradeDto
import com.soldedor.android.data.wallet.model.SpotPublicTradeDto
import com.soldedor.android.data.wallet.model.WalletDto
import com.soldedor.android.data.wallet.model.WithdrawRequestDto
import com.soldedor.android.data.wallet.model.WithdrawRequestItemDto
import com.soldedor.android.data.wallet.model.WithdrawResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, and every method is suspend, so each call must be
 * made from a coroutine.
 */
interface WalletApi {
    /**
     * Both query parameters are non-null and always sent; for example, limit 50 appends limit=50
     * next to the pair value, and the two spot endpoints below follow the same pattern.
     */
    @GET("wallet/spot/trades")
    suspend fun getSpotTrades(
        @Query("pair") pair: String,
        @Query("limit") limit: Int
    ): Response<List<SpotPublicTradeDto>>

    @GET("wallet/spot/klines")
    suspend fun getSpotKlines(
        @Query("pair") pair: String,
        @Query("interval") interval: String,
        @Query("limit") limit: Int
    ): Response<List<SpotKlineCandleDto>>

    @GET("wallet/spot/my-trades")
    suspend fun getSpotMyTrades(
        @Query("pair") pair: String,
        @Query("limit") limit: Int
    ): Response<List<SpotMyTradeDto>>

    @GET("wallet/balances")
    suspend fun getBalances(): Response<BalanceResponseDto>

    @GET("wallet/balance/{currency}")
    suspend fun getBalance(@Path("currency") currency: String): Response<BalanceDto>

    /**
     * Despite the get prefix, this sends a POST with no body, and the currency is encoded into the
     * path segment.
     */
    @POST("wallet/wallet/{currency}")
    suspend fun getOrCreateWallet(@Path("currency") currency: String): Response<WalletDto>

    @POST("wallet/deposit/address")
    suspend fun getDepositAddress(@Body body: DepositAddressRequestDto): Response<DepositAddressDto>

    @POST("wallet/withdraw")
    suspend fun createWithdraw(@Body body: WithdrawRequestDto): Response<WithdrawResponseDto>

    /**
     * Retrofit drops a null query value, so passing null sends the request with no currency
     * parameter at all.
     */
    @GET("wallet/saved-addresses")
    suspend fun getSavedAddresses(@Query("currency") currency: String?): Response<List<SavedWithdrawAddressDto>>

    @POST("wallet/saved-addresses")
    suspend fun createSavedAddress(@Body body: CreateSavedAddressRequestDto): Response<SavedWithdrawAddressDto>

    /**
     * Response<Unit> discards the reply body, so success can be judged only from the status code.
     */
    @DELETE("wallet/saved-addresses/{id}")
    suspend fun deleteSavedAddress(@Path("id") id: String): Response<Unit>

    /**
     * As with saved addresses, a null limit leaves the parameter out of the URL entirely.
     */
    @GET("wallet/withdraw")
    suspend fun listWithdraws(@Query("limit") limit: Int?): Response<List<WithdrawRequestItemDto>>

    /**
     * Cancels by id with DELETE and parses the reply body as a single withdrawal item.
     */
    @DELETE("wallet/withdraw/{id}")
    suspend fun cancelWithdraw(@Path("id") id: String): Response<WithdrawRequestItemDto>
}
