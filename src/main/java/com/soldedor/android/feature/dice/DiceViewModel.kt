package com.soldedor.android.feature.dice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AuthRepository
import app.repository.GameRepository
import app.dice.DiceState
import app.dice.SwitchCurrencyCoroutine
import app.dice.setDefaultCurrencyEffect
import app.dice.setSoundEffect
import app.dice.startSessionLambda
import app.dice.updateVibrationLambda
import app.i18n.AppLog
import app.model.BetDirection
import app.model.ConnectionState
import app.model.Currency
import app.price.CurrencyPriceStore
import app.update.ErrorMapper
import app.auth.AllItemsLoader
import app.util.betPresetsFor
import app.balance.BalanceBuffer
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
    internal val gameRepository: GameRepository,
    private val loadBalance: AllItemsLoader,
    private val currencyPriceStore: CurrencyPriceStore,
    internal val authRepository: AuthRepository,
) : ViewModel() {
    @JvmField
    internal val _state = MutableStateFlow(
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

    @JvmField
    internal val wsBalanceBuffer = BalanceBuffer()

    init {
        viewModelScope.launch {
            // Settings run first in the same coroutine, so the balance is fetched for the currency
            // they may have switched to.
            loadGameSettings()
            refreshCryptoBalance()
        }
        viewModelScope.launch {
            gameRepository.connectionStateFlow.collect { connState ->
                when (connState) {
                    ConnectionState.Connected -> {
                        _state.update {
                            it.copy(
                                connecting = !it.sessionActive,
                                error = null,
                            )
                        }
                        if (!_state.value.sessionActive) {
                            // On failure the session body keeps the error and ends connecting.
                            startSessionLambda(this@DiceViewModel)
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
            gameRepository.eventResponseFlow.collect { update ->
                // Balances the hub pushes for another currency are ignored. While a roll is under
                // way or its result not yet revealed, the buffer holds the pushed balance for the
                // reveal; otherwise it is shown at once.
                if (update.currency.equals(_state.value.currency.name, ignoreCase = true)) {
                    val busy = _state.value.rolling || _state.value.pendingResult != null
                    wsBalanceBuffer.reconcile(update.amount, busy)?.let { balance ->
                        _state.update { it.copy(balance = balance) }
                    }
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
        // pendingBet is the bet held in state when the result arrived. The reveal shows the
        // result's balance, or a balance the hub pushed since, which the buffer held.
        val reconciledBet = wsBalanceBuffer.adjust(result.newBalance)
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
            AppLog.logTagged("DiceViewModel", "🎯 Using currency from settings: ${settingsCurrency.name}")
            return settingsCurrency
        }

        val balancesResult = loadBalance.loadAll()
        if (balancesResult.isFailure) {
            AppLog.logTaggedSecondary("DiceViewModel", "⚠️ Failed to load balances: ${balancesResult.exceptionOrNull()?.message}, using XMID as fallback")
            return Currency.XMID
        }

        val balances = balancesResult.getOrThrow().items
        // Every known currency gets an entry, matched by name. A currency absent from the response
        // counts as zero.
        val balanceMap = Currency.supported().associateWith { currency ->
            balances.find { it.currency.name == currency.name }?.balance ?: BigDecimal.ZERO
        }

        val xmidBalance = balanceMap[Currency.XMID] ?: BigDecimal.ZERO
        if (xmidBalance > BigDecimal.ZERO) {
            AppLog.logTagged("DiceViewModel", "🎯 Using XMID (balance: $xmidBalance)")
            return Currency.XMID
        }

        // Ties go to the first currency in supported() order, since associateWith keeps
        // insertion order and maxByOrNull returns the first maximum.
        val maxBalanceEntry = balanceMap.maxByOrNull { it.value }
        if (maxBalanceEntry != null && maxBalanceEntry.value > BigDecimal.ZERO) {
            AppLog.logTagged("DiceViewModel", "🎯 Using currency with max balance: ${maxBalanceEntry.key.name} (balance: ${maxBalanceEntry.value})")
            return maxBalanceEntry.key
        }

        return Currency.XMID
    }

    fun getDefaultBet(currency: Currency): BigDecimal {
        // Falls back to ONE when there are no presets for the currency.
        return betPresetsFor(currency, currencyPriceStore.priceFor(currency)).firstOrNull() ?: BigDecimal.ONE
    }

    fun getBetPresets(): List<BigDecimal> {
        val currency = _state.value.currency
        return betPresetsFor(currency, currencyPriceStore.priceFor(currency))
    }

    fun connect() {
        val state = _state.value
        val connState = gameRepository.connectionStateFlow.value
        // Already connected with no round — just retry startSession, no need to reconnect
        if (connState == ConnectionState.Connected && state.roundId == null) {
            // A session start already in flight is left to finish
            if (!state.connecting) startSession()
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
        viewModelScope.launch { gameRepository.getAccountInfo() }
    }

    fun setCurrency(currency: Currency) {
        if (currency == _state.value.currency) return
        val oldRoundId = _state.value.roundId
        val currentBet = _state.value.bet
        val oldPresets = getBetPresets()
        // compareTo ignores scale, so 1.0 matches preset 1 where equals would not. An unmatched
        // bet gives -1, which is coerced to 0, the first preset.
        val idx = oldPresets.indexOfFirst { it.compareTo(currentBet) == 0 }.coerceAtLeast(0)
        val newPresets = betPresetsFor(currency, currencyPriceStore.priceFor(currency))
        // The bet keeps its preset position across currencies. If the new list is shorter, it
        // falls back to the first preset, or ONE when the list is empty.
        val newBet = newPresets.getOrElse(idx) { newPresets.firstOrNull() ?: BigDecimal.ONE }
        // State changes synchronously so the UI and later reads see the new currency before the
        // session change finishes.
        _state.update { it.copy(currency = currency, pendingCurrency = currency, bet = newBet) }
        // Close old session and open one in the new currency
        viewModelScope.launch { SwitchCurrencyCoroutine(this@DiceViewModel, oldRoundId, currency)(this) }
    }

    fun startSession() {
        viewModelScope.launch { startSessionLambda(this@DiceViewModel) }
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
        val sessionId = state.roundId
        if (!state.sessionActive || sessionId == null) {
            connect()
            return
        }
        // Bets above the balance and taps during a roll are ignored without an error.
        if (state.bet > state.balance || state.rolling) return

        viewModelScope.launch {
            // Optimistic balance deduction
            _state.update {
                // The bet is taken off the current balance, floored at zero, e.g. 10 − 1 → 9.
                val fallbackBalance = (it.balance - it.bet).max(BigDecimal.ZERO)
                it.copy(rolling = true, result = null, balance = fallbackBalance)
            }

            gameRepository.rollDice(sessionId, state.bet, state.target, state.direction)
                .onSuccess { result ->
                    // A result for a session other than the current one (switched meanwhile) is
                    // dropped. The counter gives each accepted result its own token, so a later
                    // result replaces an earlier one that was never revealed.
                    if (_state.value.roundId == sessionId) {
                        _state.update {
                            it.copy(
                                pendingRoundId = it.pendingRoundId + 1,
                                pendingResult = result,
                                pendingBet = it.bet,
                                error = null,
                            )
                        }
                    }
                }
                .onFailure { error ->
                    // The bet goes back on the balance, or a balance the hub pushed meanwhile.
                    _state.update {
                        it.copy(
                            rolling = false,
                            error = error.message,
                            balance = wsBalanceBuffer.adjust(it.balance + state.bet),
                        )
                    }
                    // Session likely dead — close old, then establish fresh session
                    val diceState = _state.value
                    // A currency switch not yet confirmed wins over the current one when the
                    // session is rebuilt.
                    val newCurrency = diceState.pendingCurrency ?: diceState.currency
                    SwitchCurrencyCoroutine(this@DiceViewModel, sessionId, newCurrency)(this)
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
        viewModelScope.launch { setSoundEffect(this@DiceViewModel, enabled) }
    }

    fun setVibrationEnabled(enabled: Boolean) {
        _state.update { it.copy(vibrationOverride = enabled) }
        viewModelScope.launch { updateVibrationLambda(this@DiceViewModel, enabled) }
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
                    AppLog.logTaggedSecondary("DiceViewModel", "✅ Set default currency: ${defaultCurrency.name}")
                }
                
                AppLog.logTaggedSecondary("DiceViewModel", "✅ Loaded game settings: sound=${diceSettings?.soundEnabled ?: true}, vibration=${diceSettings?.vibrationEnabled ?: true}, currency=${defaultCurrency.name}")
            }.onFailure { error ->
                AppLog.logTaggedSecondary("DiceViewModel", "⚠️ Failed to load game settings: ${error.message}")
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
            AppLog.logTagged("DiceViewModel", "Refreshing balance: currency=${requestedCurrency.name}, found=${balance != BigDecimal.ZERO}, balance=$balance")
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
        viewModelScope.launch { setDefaultCurrencyEffect(this@DiceViewModel, currency) }
    }

    override fun onCleared() {
        super.onCleared()
        val roundId = _state.value.roundId
        // viewModelScope is already cancelled here, so leave the game from a separate scope
        CoroutineScope(Dispatchers.IO).launch { if (roundId != null) gameRepository.endSession(roundId) }
    }

    companion object {
        private const val TAG = "DiceViewModel"
    }
}
