/*
 * Declares the wallet calls as suspend functions that each wrap their outcome in a Result, so
 * callers run them from a coroutine and unwrap success or failure.
 */
package app.repository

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

/**
 * Wallet calls against the backend's wallet routes, made by [app.wallet.WalletRepository]: balances,
 * deposit addresses, withdrawals, saved addresses and spot market data.
 */
interface WalletRepositoryContract {
    suspend fun fetchRate(symbol: String): Result<WithdrawRequestItem>

    suspend fun createTransfer(currency: Asset, network: String, address: String, label: String): Result<SavedWithdrawAddress>

    suspend fun refreshRates(addressId: String): Result<Unit>

    suspend fun getBalance(): Result<BalancesSnapshot>

    suspend fun getFeeEstimate(asset: Asset, forceRefresh: Boolean): Result<DepositAddress>

    suspend fun getHistory(asset: Asset): Result<List<SavedWithdrawAddress>>

    /**
     * Yields SpotKlineCandle items, filtered by a currency and status string and a limit.
     */
    suspend fun getTransactions(currency: String, status: String, limit: Int): Result<List<SpotKlineCandle>>

    /**
     * Yields the user's SpotMyTrade fills for a currency.
     */
    suspend fun getTransactionsPage(currency: String, limit: Int): Result<List<SpotMyTrade>>

    /**
     * Yields public SpotTrade items for a currency.
     */
    suspend fun getAddresses(currency: String, limit: Int): Result<List<SpotTrade>>

    /**
     * Here status is an Int, unlike the String status of getTransactions.
     */
    suspend fun getNotifications(status: Int): Result<List<WithdrawRequestItem>>

    suspend fun createWithdraw(request: WithdrawRequest): Result<WithdrawResult>
}
