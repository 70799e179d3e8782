package com.soldedor.android.feature.dice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AuthRepository
import app.repository.GameRepository
import app.dice.DiceState
import app.dice.WithdrawUiState
import app.i18n.AppLog
import app.model.BetDirection
import app.model.ConnectionState
import app.model.Currency
import app.model.GameEvent
import app.price.CurrencyPriceStore
import app.update.ErrorMapper
import app.auth.AllItemsLoader
import app.util.betPresetsFor
import app.wallet.BalanceBuffer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal

@HiltViewModel
class DiceViewModel @Inject constructor(
    private val gameRepository: GameRepository,
    private val loadBalance: AllItemsLoader,
    private val currencyPriceStore: CurrencyPriceStore,
    private val authRepository: AuthRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(
        DiceState(
            balance = BigDecimal.ZERO,
            balanceLoading = true,
            currency = Currency.XMID,
            pendingCurrency = null,
            bet = BigDecimal("1"),
            target = BigDecimal("50"),
            direction = BetDirection.Over,
            rolling = false,
            connecting = false,
            sessionActive = false,
            roundId = null,
            result = null,
            pendingResult = null,
            pendingBet = null,
            pendingRoundId = 0,
            history = emptyList(),
            error = null,
            soundEnabled = true,
            vibrationEnabled = true,
            soundOverride = null,
            vibrationOverride = null,
            pendingDefaultCurrency = null,
        ),
    )
    val state: StateFlow<DiceState> = _state.asStateFlow()

    private val wsBalanceBuffer = BalanceBuffer()

    init {
        viewModelScope.launch {
            // Settings run first in the same coroutine, so the balance is fetched for the currency
            // they may have switched to.
            loadGameSettings()
            refreshCryptoBalance()
        }
        viewModelScope.launch {
            gameRepository.connectionState.collect { connState ->
                when (connState) {
                    ConnectionState.Connected -> {
                        _state.update {
                            it.copy(
                                connecting = !it.sessionActive,
                                error = null,
                            )
                        }
                        if (!_state.value.sessionActive) {
                            gameRepository.startSession("dice").onFailure { error ->
                                // HTTP failed but WS stays — session may have been created server-side
                                _state.update {
                                    it.copy(
                                        connecting = false,
                                        error = error.message,
                                    )
                                }
                            }
                        }
                    }
                    ConnectionState.Connecting -> Unit
                    else -> {
                        // Any state other than Connected or Connecting drops the session and
                        // round, so the next roll() reconnects.
                        _state.update {
                            it.copy(
                                connecting = false,
                                sessionActive = false,
                                roundId = null,
                                rolling = false,
                            )
                        }
                    }
                }
            }
        }
        viewModelScope.launch {
            gameRepository.events.collect { event ->
                when (event) {
                    is GameEvent.RollResult -> {
                        // Results for any round other than the current one are dropped. The
                        // counter gives each accepted result its own token, so a later result
                        // replaces an earlier one that was never revealed.
                        if (_state.value.roundId == event.roundId) {
                            _state.update {
                                it.copy(
                                    pendingRoundId = it.pendingRoundId + 1,
                                    pendingResult = event.result,
                                    pendingBet = it.bet,
                                    error = null,
                                )
                            }
                        }
                    }
                    is GameEvent.SessionResumed -> _state.update {
                        // Pending values are cleared so a result from before the resume is never
                        // revealed.
                        it.copy(
                            sessionActive = true,
                            connecting = false,
                            roundId = event.roundId,
                            rolling = false,
                            error = null,
                            pendingResult = null,
                            pendingBet = null,
                        )
                    }
                    is GameEvent.Error -> _state.update { it.copy(error = event.message) }
                    else -> Unit
                }
            }
        }
        connect()
    }

    /**
     * Reveals the pending result — applies roll + balance.
     */
    fun revealPendingResult(pendingRoundId: Int) {
        val state = _state.value
        // A stale token from the UI is ignored, so only the newest pending result is ever applied,
        // and only once.
        if (state.pendingRoundId != pendingRoundId) return
        val result = state.pendingResult ?: return
        val bet = state.pendingBet ?: return
        // pendingBet is the bet held in state when the result arrived. The buffer turns it into
        // the balance shown after the reveal.
        val reconciledBet = wsBalanceBuffer.reconcileBet(bet)
        _state.update {
            val winAmount = result.winAmount
            // Only positive wins enter history. takeLast(9) plus the new win caps it at ten
            // entries, e.g. 10 wins → drop the oldest, append the new one.
            val newHistory = if (winAmount > BigDecimal.ZERO) {
                (it.history.takeLast(9) + listOf(winAmount))
            } else {
                it.history
            }
            it.copy(
                balance = reconciledBet,
                result = result,
                pendingResult = null,
                pendingBet = null,
                history = newHistory,
            )
        }
    }

    /**
     * Determine the default currency for the user.
     * Priority: 1) user-set default from game settings
     *           2) XMID if its balance is positive
     *           3) currency with the highest positive balance
     *           4) XMID otherwise, also when balances fail to load
     */
    suspend fun determineDefaultCurrency(settingsCurrency: Currency?): Currency {
        if (settingsCurrency != null) {
            AppLog.log("DiceViewModel", "🎯 Using currency from settings: ${settingsCurrency.name}")
            return settingsCurrency
        }

        val balancesResult = loadBalance.loadAll()
        if (balancesResult.isFailure) {
            AppLog.warn("DiceViewModel", "⚠️ Failed to load balances: ${balancesResult.exceptionOrNull()?.message}, using XMID as fallback")
            return Currency.XMID
        }

        val balances = balancesResult.getOrThrow().items
        // Every known currency gets an entry, matched by name. A currency absent from the response
        // counts as zero.
        val balanceMap = WithdrawUiState.allCurrencies.associateWith { currency ->
            balances.find { it.currency.name == currency.name }?.balance ?: BigDecimal.ZERO
        }

        val xmidBalance = balanceMap[Currency.XMID] ?: BigDecimal.ZERO
        if (xmidBalance > BigDecimal.ZERO) {
            AppLog.log("DiceViewModel", "🎯 Using XMID (balance: $xmidBalance)")
            return Currency.XMID
        }

        // Ties go to the first currency in allCurrencies order, since associateWith keeps
        // insertion order and maxByOrNull returns the first maximum.
        val maxBalanceEntry = balanceMap.maxByOrNull { it.value }
        if (maxBalanceEntry != null && maxBalanceEntry.value > BigDecimal.ZERO) {
            AppLog.log("DiceViewModel", "🎯 Using currency with max balance: ${maxBalanceEntry.key.name} (balance: ${maxBalanceEntry.value})")
            return maxBalanceEntry.key
        }

        return Currency.XMID
    }

    fun getDefaultBet(currency: Currency): BigDecimal {
        // Falls back to ONE when there are no presets for the currency.
        return betPresetsFor(currency, currencyPriceStore.getPrice(currency)).firstOrNull() ?: BigDecimal.ONE
    }

    fun getBetPresets(): List<BigDecimal> {
        val currency = _state.value.currency
        return betPresetsFor(currency, currencyPriceStore.getPrice(currency))
    }

    fun connect() {
        val state = _state.value
        val connState = gameRepository.currentState
        // Already connected with no round — just retry startSession, no need to reconnect
        if (connState == ConnectionState.Connected && state.roundId == null) {
            viewModelScope.launch { gameRepository.startSession("dice") }
            return
        }
        // Already in progress — skip while connected with a round or still connecting
        if (state.sessionActive || state.connecting) {
            // A live round or a socket still connecting means there is nothing to do. Other states
            // fall through to a full reconnect.
            if (connState == ConnectionState.Connected && state.roundId != null) return
            if (connState == ConnectionState.Connecting) return // underlying ws still trying
        }
        // Otherwise → full reconnect
        viewModelScope.launch { gameRepository.connectInGame("dice") }
    }

    fun setCurrency(currency: Currency) {
        if (currency == _state.value.currency) return
        val oldRoundId = _state.value.roundId
        val currentBet = _state.value.bet
        val oldPresets = getBetPresets()
        // compareTo ignores scale, so 1.0 matches preset 1 where equals would not. An unmatched
        // bet gives -1, which is coerced to 0, the first preset.
        val idx = oldPresets.indexOfFirst { it.compareTo(currentBet) == 0 }.coerceAtLeast(0)
        val newPresets = betPresetsFor(currency, currencyPriceStore.getPrice(currency))
        // The bet keeps its preset position across currencies. If the new list is shorter, it
        // falls back to the first preset, or ONE when the list is empty.
        val newBet = newPresets.getOrElse(idx) { newPresets.firstOrNull() ?: BigDecimal.ONE }
        // State changes synchronously so the UI and later reads see the new currency before the
        // session change finishes.
        _state.update { it.copy(currency = currency, pendingCurrency = currency, bet = newBet) }
        viewModelScope.launch {
            // Close old session before starting new one with new currency
            if (oldRoundId != null) {
                gameRepository.endSession()
            }
            gameRepository.changeCurrency(currency)
        }
    }

    fun startSession() {
        viewModelScope.launch { gameRepository.startSession("dice") }
    }

    fun disconnect() {
        viewModelScope.launch { gameRepository.disconnect() }
    }

    // ── Gameplay ──

    fun setBetAmount(amount: BigDecimal) {
        _state.update { it.copy(bet = amount) }
    }

    fun setTarget(target: BigDecimal) {
        // Keeps the target inside 0.01..99.99, e.g. 100 → 99.99 and 0 → 0.01.
        _state.update { it.copy(target = target.coerceIn(BigDecimal("0.01"), BigDecimal("99.99"))) }
    }

    fun setDirection(direction: BetDirection) {
        _state.update { it.copy(direction = direction) }
    }

    fun roll() {
        val state = _state.value
        if (!state.sessionActive || state.roundId == null) {
            connect()
            return
        }
        // Bets above the balance and taps during a roll are ignored without an error.
        if (state.bet > state.balance || state.rolling) return

        viewModelScope.launch {
            // Optimistic balance deduction
            val preBet = wsBalanceBuffer.beginBet(state.bet)
            _state.update {
                // Used only when the buffer returns null: the bet is taken off the current
                // balance, floored at zero, e.g. 10 − 1 → 9.
                val fallbackBalance = (it.balance - it.bet).max(BigDecimal.ZERO)
                it.copy(rolling = true, result = null, balance = preBet ?: fallbackBalance)
            }

            gameRepository.placeBet("dice", mapOf("target" to state.target.toDouble(), "direction" to if (state.direction == BetDirection.Over) ">" else "<"))
                .onFailure { error ->
                    val restored = wsBalanceBuffer.cancelBet()
                    _state.update {
                        it.copy(
                            rolling = false,
                            error = error.message,
                            balance = restored ?: it.balance,
                        )
                    }
                    // Session likely dead — close old, then establish fresh session
                    val diceState = _state.value
                    // A currency switch not yet confirmed wins over the current one when the
                    // session is rebuilt.
                    val newCurrency = diceState.pendingCurrency ?: diceState.currency
                    gameRepository.endSession()
                    gameRepository.changeCurrency(newCurrency)
                }
        }
    }

    fun onRollComplete() {
        _state.update { it.copy(rolling = false) }
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    // ── Settings ──

    fun setSoundEnabled(enabled: Boolean) {
        // The override is kept apart from the loaded setting, so a later settings load does not
        // undo the user's choice.
        _state.update { it.copy(soundOverride = enabled) }
        viewModelScope.launch { gameRepository.setGameSettings(mapOf("sound_enabled" to enabled)) }
    }

    fun setVibrationEnabled(enabled: Boolean) {
        _state.update { it.copy(vibrationOverride = enabled) }
        viewModelScope.launch { gameRepository.setGameSettings(mapOf("vibration_enabled" to enabled)) }
    }

    /**
     * Load game settings from user settings and set default currency
     */
    suspend fun loadGameSettings() {
        try {
            authRepository.getProfile().onSuccess { user ->
                val diceSettings = user.gameSettings?.let { ErrorMapper.parseDiceSettings(it) }
                
                // Apply sound/vibration settings
                if (diceSettings != null) {
                    _state.update { it.copy(soundEnabled = diceSettings.soundEnabled, vibrationEnabled = diceSettings.vibrationEnabled) }
                }
                
                // Apply default currency from settings
                val defaultCurrency = determineDefaultCurrency(diceSettings?.defaultCurrency)
                // The default is applied only while the currency is still the initial XMID, so a
                // currency the user picked before settings loaded is kept.
                if (_state.value.currency == Currency.XMID && _state.value.currency != defaultCurrency) {
                    setCurrency(defaultCurrency)
                    AppLog.logSecondary("DiceViewModel", "✅ Set default currency: ${defaultCurrency.name}")
                }
                
                AppLog.logSecondary("DiceViewModel", "✅ Loaded game settings: sound=${diceSettings?.soundEnabled ?: true}, vibration=${diceSettings?.vibrationEnabled ?: true}, currency=${defaultCurrency.name}")
            }.onFailure { error ->
                AppLog.warn("DiceViewModel", "⚠️ Failed to load game settings: ${error.message}")
                // Still determine default currency even if settings fail
                val defaultCurrency = determineDefaultCurrency(null)
                // No equality check is needed here because setCurrency returns early when the
                // currency is unchanged.
                if (_state.value.currency == Currency.XMID) {
                    setCurrency(defaultCurrency)
                }
            }
        } catch (e: Exception) {
            // Fall back to the default currency
            val defaultCurrency = determineDefaultCurrency(null)
            if (_state.value.currency == Currency.XMID) {
                setCurrency(defaultCurrency)
            }
        }
    }

    suspend fun refreshCryptoBalance() {
        loadBalance.loadAll().onSuccess { balances ->
            val requestedCurrency = _state.value.currency
            val balance = balances.items.find { it.currency.name == requestedCurrency.name }?.balance
                ?: BigDecimal.ZERO
            AppLog.log("DiceViewModel", "Refreshing balance: currency=${requestedCurrency.name}, found=${balance != BigDecimal.ZERO}, balance=$balance")
            // A fresh server balance replaces any buffered bet changes, so they must not be
            // applied on top of it.
            wsBalanceBuffer.clear()
            _state.update { it.copy(balance = balance, balanceLoading = false) }
        }.onFailure {
            // Loading ends even on failure, and the previous balance stays.
            _state.update { it.copy(balanceLoading = false) }
        }
    }

    fun showSetDefaultCurrencyDialog(currency: Currency) {
        _state.update { it.copy(pendingDefaultCurrency = currency) }
    }

    fun dismissSetDefaultCurrencyDialog() {
        _state.update { it.copy(pendingDefaultCurrency = null) }
    }

    fun confirmSetDefaultCurrency() {
        val currency = _state.value.pendingDefaultCurrency ?: return
        // The dialog closes before the save, and a failed save does not reopen it.
        dismissSetDefaultCurrencyDialog()
        setDefaultCurrency(currency)
    }

    fun setDefaultCurrency(currency: Currency) {
        viewModelScope.launch {
            // The currency is sent as its lowercase name.
            gameRepository.setDefaultCurrency(currency.name.lowercase())
        }
    }

    override fun onCleared() {
        super.onCleared()
        val roundId = _state.value.roundId
        // viewModelScope is already cancelled here, so leave the game from a separate scope
        CoroutineScope(Dispatchers.IO).launch { gameRepository.onGameLeave(roundId = roundId) }
    }

    companion object {
        private const val TAG = "DiceViewModel"
    }
}
