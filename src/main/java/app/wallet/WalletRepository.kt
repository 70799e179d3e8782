/*
 * Implements the wallet repository contract over a Retrofit WalletApi, running every call on the
 * IO dispatcher inside runCatching, so failures reach callers as Result.failure rather than thrown
 * exceptions. Most overrides build a one-shot action object with this repository and invoke it.
 * createWithdraw instead maps the request to a DTO, calls the API and converts the reply itself.
 * The helpers at the end raise errors, parse enums and timestamps, and name chains; they are
 * internal, so code in the module can use them.
 */
package app.wallet

import app.model.Asset
import app.model.BalancesSnapshot
import app.model.DepositAddress
import app.model.SavedWithdrawAddress
import app.model.SpotKlineCandle
import app.model.SpotMyTrade
import app.model.SpotTrade
import app.model.WithdrawRequest
import app.model.WithdrawRequestItem
import app.model.WithdrawResult
import app.model.WithdrawStatus
import app.util.ExceptionUtils
import app.price.CurrencyPriceStore
import app.repository.WalletRepositoryContract
import com.soldedor.android.data.wallet.WalletApi
import com.soldedor.android.data.wallet.model.WithdrawRequestDto
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * api and currencyPriceStore are internal, so they are visible within the module, including to the
 * action objects each method constructs with this@WalletRepository.
 */
class WalletRepository @Inject constructor(
    internal val api: WalletApi,
    private val moshi: Moshi,
    internal val currencyPriceStore: CurrencyPriceStore
) : WalletRepositoryContract {

    /**
     * Each override follows this pattern: runCatching turns any thrown exception, including one
     * from throwFailure, into a failed Result, and the action's invoke operator runs on
     * Dispatchers.IO.
     */
    override suspend fun fetchRate(symbol: String): Result<WithdrawRequestItem> = runCatching {
        withContext(Dispatchers.IO) { FetchRate(this@WalletRepository, symbol)() }
    }

    override suspend fun createTransfer(
        currency: Asset,
        network: String,
        address: String,
        label: String
    ): Result<SavedWithdrawAddress> = runCatching {
        withContext(Dispatchers.IO) {
            CreateSavedAddressAction(
                this@WalletRepository,
                currency,
                network,
                address,
                label
            )()
        }
    }

    /**
     * Delegates to DeleteSavedAddressAction with addressId, and success carries only Unit.
     */
    override suspend fun refreshRates(addressId: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) { DeleteSavedAddressAction(this@WalletRepository, addressId)() }
    }

    override suspend fun getBalance(): Result<BalancesSnapshot> = runCatching {
        withContext(Dispatchers.IO) { LoadBalancesAction(this@WalletRepository)() }
    }

    override suspend fun getFeeEstimate(asset: Asset, forceRefresh: Boolean): Result<DepositAddress> = runCatching {
        withContext(Dispatchers.IO) {
            FetchDepositAddress(this@WalletRepository, asset, forceRefresh)()
        }
    }

    override suspend fun getHistory(asset: Asset): Result<List<SavedWithdrawAddress>> = runCatching {
        withContext(Dispatchers.IO) { FetchSavedWithdrawAddresses(this@WalletRepository, asset)() }
    }

    override suspend fun getTransactions(currency: String, status: String, limit: Int): Result<List<SpotKlineCandle>> = runCatching {
        withContext(Dispatchers.IO) { FetchSpotKlines(this@WalletRepository, currency, status, limit)() }
    }

    override suspend fun getTransactionsPage(currency: String, limit: Int): Result<List<SpotMyTrade>> = runCatching {
        withContext(Dispatchers.IO) { FetchSpotMyTrades(this@WalletRepository, currency, limit)() }
    }

    override suspend fun getAddresses(currency: String, limit: Int): Result<List<SpotTrade>> = runCatching {
        withContext(Dispatchers.IO) { FetchSpotTrades(this@WalletRepository, currency, limit)() }
    }

    override suspend fun getNotifications(status: Int): Result<List<WithdrawRequestItem>> = runCatching {
        withContext(Dispatchers.IO) { FetchWithdraws(this@WalletRepository, status)() }
    }

    override suspend fun createWithdraw(request: WithdrawRequest): Result<WithdrawResult> = runCatching {
        withContext(Dispatchers.IO) {
            // Resolved before the DTO is built, so an asset with no chain mapping fails the whole
            // call with NoWhenBranchMatchedException before any request is sent.
            val chain = chainName(request.asset)
            val dto = WithdrawRequestDto(
                request.asset.name,
                chain,
                request.amount.toDouble(),
                request.address
            )
            val response = api.createWithdraw(dto)
            // A non-2xx status never reaches body handling, because throwFailure returns Nothing
            // and always throws.
            if (!response.isSuccessful) {
                throwFailure(response)
            }
            // A 2xx reply with no body, such as 204, is still treated as a failure.
            val body = response.body() ?: throw IllegalStateException("Server returned empty response")
            // BigDecimal.valueOf uses the double's shortest decimal string, so a fee of 0.1
            // becomes 0.1 rather than the long binary expansion that new BigDecimal(0.1) gives.
            WithdrawResult(
                body.id,
                body.status,
                body.txHash,
                BigDecimal.valueOf(body.fee)
            )
        }
    }

    /**
     * The error body's string() consumes the stream, so it is read once here. When the error body
     * is absent, problem is passed as null alongside the HTTP status code.
     */
    internal fun throwFailure(response: Response<*>): Nothing {
        val problem = response.errorBody()?.string()?.let { raw ->
            ExceptionUtils.parseApiProblem(raw, moshi)
        }
        throw Exception(ExceptionUtils.buildErrorMessage(response.raw().code, problem))
    }

    /**
     * This is a case-insensitive enum lookup: an unknown name yields null instead of propagating
     * IllegalArgumentException, and Kotlin's uppercase() is locale-independent.
     */
    internal fun parseNetwork(value: String) = runCatching { Asset.valueOf(value.uppercase()) }.getOrNull()
    /**
     * Both null input and text that Instant.parse rejects as an ISO-8601 instant give null.
     */
    internal fun parseInstant(value: String?) = runCatching { value?.let(Instant::parse) }.getOrNull()

    // Chain name the withdraw API expects, by the asset's declaration order.
    internal fun chainName(asset: Asset): String = when (asset.ordinal) {
        0 -> "Midas"
        // Ordinals 1 and 2 both give Tron, so reordering the Asset enum changes which chain each
        // asset is withdrawn on.
        1, 2 -> "Tron"
        3 -> "Monero"
        4 -> "Bitcoin"
        5 -> "Ethereum"
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Matching ignores case, so "completed" maps to COMPLETED, and any unrecognised value falls
     * back to PENDING instead of failing.
     */
    internal fun parseWithdrawStatus(value: String): WithdrawStatus = when (value.uppercase()) {
        "PENDING" -> WithdrawStatus.PENDING
        "PROCESSING" -> WithdrawStatus.PROCESSING
        "COMPLETED" -> WithdrawStatus.COMPLETED
        "FAILED" -> WithdrawStatus.FAILED
        "CANCELLED" -> WithdrawStatus.CANCELLED
        else -> WithdrawStatus.PENDING
    }
}
