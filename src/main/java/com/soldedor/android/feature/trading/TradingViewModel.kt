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
import app.model.TradeSide
import repository.DialogSlots
import app.repository.WalletRepositoryContract
import trading.CandleIntervals
import trading.TradingUiState
import app.util.ExceptionUtils

@HiltViewModel
class TradingViewModel @Inject constructor(
    private val tradingRepository: DialogSlots,
    private val walletRepository: WalletRepositoryContract,
) : ViewModel() {
    val tradingPair: String = TRADING_PAIR
    val klineOptions: List<String> = CandleIntervals.intervals
    val snapshot: StateFlow<Any> = tradingRepository.session
    val connectionState: StateFlow<Any> = tradingRepository.connectionState

    private val _klineInterval = MutableStateFlow("1h")
    val klineInterval: StateFlow<String> = _klineInterval.asStateFlow()

    private val _chartCandles = MutableStateFlow<List<Any>>(emptyList())
    val chartCandles: StateFlow<List<Any>> = _chartCandles.asStateFlow()

    private val _marketTrades = MutableStateFlow<List<Any>>(emptyList())
    val marketTrades: StateFlow<List<Any>> = _marketTrades.asStateFlow()

    private val _myTrades = MutableStateFlow<List<Any>>(emptyList())
    val myTrades: StateFlow<List<Any>> = _myTrades.asStateFlow()

    private val _uiState = MutableStateFlow(TradingUiState(null, false, null))
    val uiState: StateFlow<TradingUiState> = _uiState.asStateFlow()

    /**
     * Two separate launches let the session start and the chart load run side by side, so a slow
     * connection does not hold up the chart.
     */
    init {
        viewModelScope.launch {
            startSession()
        }
        viewModelScope.launch {
            loadChartAndTape()
        }
    }

    /**
     * The value is set before launching so that loadChartAndTape reads the new interval.
     */
    fun setKlineInterval(value: String) {
        _klineInterval.value = value
        viewModelScope.launch {
            loadChartAndTape()
        }
    }

    fun intervalSeconds(): Long = CandleIntervals.intervalToSeconds(_klineInterval.value)

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Clears any old message first, so a successful reconnect leaves no stale error behind.
     */
    suspend fun startSession() {
        _uiState.update { it.copy(error = null) }
        tradingRepository.resetConnection().onFailure { error ->
            _uiState.update { state -> state.copy(error = ExceptionUtils.toMessage(error)) }
        }
    }

    // Loads candles for the selected interval, then the market tape and the user's own trades.
    suspend fun loadChartAndTape() {
        // On failure the candles are emptied so the previous interval's chart is not shown under
        // the new one. The two trade lists below keep their last values when a request fails. The
        // three requests run one after another.
        walletRepository.getTransactions(TRADING_PAIR, _klineInterval.value, 400).onSuccess { _chartCandles.value = it }.onFailure { _chartCandles.value = emptyList() }
        walletRepository.getAddresses(TRADING_PAIR, 40).onSuccess { _marketTrades.value = it }
        walletRepository.getTransactionsPage(TRADING_PAIR, 40).onSuccess { _myTrades.value = it }
    }

    fun placeOrder(
        side: TradeSide,
        price: BigDecimal,
        quantity: BigDecimal,
    ) {
        viewModelScope.launch {
            tradingRepository.placeOrder(side, price, quantity)
        }
    }

    fun cancelOrder(orderId: UUID) {
        viewModelScope.launch {
            tradingRepository.cancelOrder(orderId)
        }
    }

    /**
     * Not launched in viewModelScope, so the caller decides when it runs and can wait for it to
     * finish.
     */
    suspend fun endSession() {
        tradingRepository.disconnect()
    }

    companion object {
        private const val TRADING_PAIR = "XMIDUSDT"
    }
}
