/*
 * Drives the spot trading screen for one fixed pair. It reuses the repository's session and
 * connection flows and keeps its own flows for the candle interval, chart candles, market tape,
 * the user's trades and UI state. Construction launches four coroutines: session start, the chart
 * and tape load, and two collectors that are given this view model. Changing the interval reloads
 * the chart and tapes, while order placement and cancellation run in helper objects that also
 * receive the view model. The underscore flows are internal, so helpers handed this instance can
 * reach them.
 */
package com.soldedor.android.feature.trading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ConnectionState
import app.model.SpotKlineCandle
import app.model.SpotMyTrade
import app.model.SpotTrade
import app.model.TradeSide
import app.repository.TradingRepository
import app.repository.WalletRepositoryContract
import app.trading.TradingSnapshot
import trading.CancelOrderAction
import trading.CandleIntervals
import trading.OrderBookCollector
import trading.PlaceOrderCoroutine
import trading.TradeCollector
import trading.TradingUiState
import trading.copy
import app.util.ExceptionUtils

@HiltViewModel
class TradingViewModel @Inject constructor(
    internal val tradingRepository: TradingRepository,
    private val walletRepository: WalletRepositoryContract,
) : ViewModel() {
    val tradingPair: String = TRADING_PAIR
    val klineOptions: List<String> = CandleIntervals.intervals
    val snapshot: StateFlow<TradingSnapshot?> = tradingRepository.session
    val connectionState: StateFlow<ConnectionState> = tradingRepository.connectionState

    @JvmField
    internal val _klineInterval = MutableStateFlow("1h")
    val klineInterval: StateFlow<String> = _klineInterval.asStateFlow()

    @JvmField
    internal val _chartCandles = MutableStateFlow<List<SpotKlineCandle>>(emptyList())
    val chartCandles: StateFlow<List<SpotKlineCandle>> = _chartCandles.asStateFlow()

    @JvmField
    internal val _marketTrades = MutableStateFlow<List<SpotTrade>>(emptyList())
    val marketTrades: StateFlow<List<SpotTrade>> = _marketTrades.asStateFlow()

    @JvmField
    internal val _myTrades = MutableStateFlow<List<SpotMyTrade>>(emptyList())
    val myTrades: StateFlow<List<SpotMyTrade>> = _myTrades.asStateFlow()

    internal val _uiState = MutableStateFlow(TradingUiState(null, false, null))
    val uiState: StateFlow<TradingUiState> = _uiState.asStateFlow()

    /**
     * Two separate launches let the session start and the chart load run side by side, so a slow
     * connection does not hold up the chart. The hub's public trades and the user's fills are
     * collected into the tapes and the chart for as long as the view model lives.
     */
    init {
        viewModelScope.launch {
            startSession()
        }
        viewModelScope.launch {
            loadChartAndTape()
        }
        viewModelScope.launch {
            OrderBookCollector(this@TradingViewModel)()
        }
        viewModelScope.launch {
            TradeCollector(this@TradingViewModel)()
        }
    }

    fun setKlineInterval(value: String) {
        _klineInterval.value = value
        // Each change launches a new load without cancelling earlier ones, and the interval check
        // in loadChartAndTape keeps older candle results off the chart.
        viewModelScope.launch {
            loadChartAndTape()
        }
    }

    /**
     * Reads the interval at call time, so it reflects the currently selected value rather than the
     * one the chart was loaded with.
     */
    fun intervalSeconds(): Long = CandleIntervals.intervalToSeconds(_klineInterval.value)

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    suspend fun startSession() {
        // The old message is cleared first, so it does not linger after a reset that succeeds.
        _uiState.update { it.copy(error = null) }
        tradingRepository.resetConnection().onFailure { error ->
            _uiState.update { state -> state.copy(error = ExceptionUtils.toMessage(error)) }
        }
    }

    // Loads candles for the selected interval, then the market tape and the user's own trades.
    suspend fun loadChartAndTape() {
        // The interval is captured before the suspending call. If the user switches from "1h" to
        // another interval while the request is in flight, the stale result fails the equality
        // check and is dropped, whether it succeeded or failed.
        val interval = _klineInterval.value
        walletRepository.getTransactions(TRADING_PAIR, interval, 400).onSuccess { if (interval == _klineInterval.value) _chartCandles.value = it }.onFailure { if (interval == _klineInterval.value) _chartCandles.value = emptyList() }
        // The tapes have no interval check and keep their previous lists when a request fails.
        walletRepository.getAddresses(TRADING_PAIR, 40).onSuccess { _marketTrades.value = it }
        // The three requests run one after another in the same coroutine, so a slow candle request
        // delays both tapes.
        walletRepository.getTransactionsPage(TRADING_PAIR, 40).onSuccess { _myTrades.value = it }
    }

    fun placeOrder(
        side: TradeSide,
        price: BigDecimal,
        quantity: BigDecimal,
    ) {
        // PlaceOrderCoroutine shows the spinner while the order goes out and the failure after.
        viewModelScope.launch(block = PlaceOrderCoroutine(this, side, price, quantity))
    }

    fun cancelOrder(orderId: UUID) {
        viewModelScope.launch {
            // CancelOrderAction is built with this view model and orderId and invoked as a
            // function inside the launched coroutine.
            CancelOrderAction(this@TradingViewModel, orderId)()
        }
    }

    suspend fun endSession() {
        // Suspends, so the caller must run it from a coroutine; nothing in this class calls it.
        tradingRepository.disconnect()
    }

    companion object {
        /**
         * The same pair is passed to every wallet request and exposed as tradingPair.
         */
        private const val TRADING_PAIR = "XMIDUSDT"
    }
}
