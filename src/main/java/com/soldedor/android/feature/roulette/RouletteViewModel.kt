package com.soldedor.android.feature.roulette

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AllItemsLoader
import app.balance.BalanceBuffer
import app.i18n.AppLog
import app.model.ConnectionState
import app.model.Currency
import app.price.CurrencyPriceStore
import app.repository.AuthRepository
import app.repository.GameRepository
import app.update.ErrorMapper
import app.util.betPresetsFor
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import roulette.ui.ClearPendingRoundLambda
import roulette.ui.CollectGameStateLambda
import roulette.ui.ConnectSessionLambda
import roulette.ui.EndSessionEffect
import roulette.ui.ObserveGameStateJob
import roulette.ui.ObserveHistoryJob
import roulette.ui.ResetAndStartSessionLambda
import roulette.ui.RouletteBet
import roulette.ui.RouletteCurrencies
import roulette.ui.RouletteUiState
import roulette.ui.StartSessionAction2
import roulette.ui.copy
import roulette.ui.setDefaultCurrency
import roulette.ui.SpinRouletteAction
import roulette.ui.StartSessionAction
import roulette.ui.SwitchCurrencyEffect
import roulette.ui.UpdateSoundSetting
import roulette.ui.UpdateVibrationSetting

/**
 * ViewModel for Roulette screen.
 */
@HiltViewModel
class RouletteViewModel @Inject constructor(
    val gameRepository: GameRepository,
    private val loadBalance: AllItemsLoader,
    private val currencyPriceStore: CurrencyPriceStore,
    val authRepository: AuthRepository
) : ViewModel() {

    companion object {
        private const val TAG = "RouletteViewModel"
    }
    
    /**
     * Buffer for balances pushed during a spin, applied to the balance in onSpinComplete().
     */
    @JvmField
    val wsBalanceBuffer = BalanceBuffer()
    
    /**
     * XMID and a bet of 1 are placeholders until settings and presets load. Checks elsewhere treat
     * XMID as meaning not yet chosen.
     */
    @JvmField
    val _state = MutableStateFlow(
        RouletteUiState(
            BigDecimal.ZERO,  // balance
            true,  // isLoadingBalance
            Currency.XMID,  // Default, will be updated
            null,  // pendingCurrency
            BigDecimal.ONE,  // Will be updated when currency is set
            emptySet(),  // selectedBets
            false, false, false,  // isSpinning, isConnecting, isConnected
            null, null, null,  // sessionId, resultNumber, resultColor
            BigDecimal.ZERO,  // winAmount
            null,  // pendingBalance
            emptyList(), emptyList(),  // lastResults, lastWins
            0,  // spinId
            null,  // error
            true, true,  // soundEnabled, vibrationEnabled
            null, null,  // pendingSoundEnabled, pendingVibrationEnabled
            null  // showSetDefaultCurrencyDialog
        )
    )
    val state: StateFlow<RouletteUiState> = _state.asStateFlow()

    init {
        // Load game settings and set default currency
        viewModelScope.launch {
            loadGameSettings()
        }

        // Settings loading and the observers run as separate coroutines, and connect() below waits
        // for none of them.
        viewModelScope.launch { CollectGameStateLambda(this@RouletteViewModel)(this) }

        viewModelScope.launch { ObserveGameStateJob(this@RouletteViewModel)() }

        viewModelScope.launch { ObserveHistoryJob(this@RouletteViewModel)() }

        connect()
    }

    /**
     * Determine default currency based on priority: settings > XMID (if balance > 0) > max balance > XMID (fallback)
     */
    suspend fun determineDefaultCurrency(settingsCurrency: Currency?): Currency {
        // Check settings first
        if (settingsCurrency != null) {
            AppLog.logTagged(TAG, "🎯 Using currency from settings: ${settingsCurrency.name}")
            return settingsCurrency
        }
        
        // Load balances to check XMID and find max
        val allItemsLoadResult = loadBalance.loadAll()
        if (allItemsLoadResult.isSuccess) {
            val allItems = allItemsLoadResult.getOrThrow().items
            // Balances are matched by currency name. A roulette currency missing from the loaded
            // items counts as zero.
            val currencyBalances = RouletteCurrencies.currencies.associateWith { currency ->
                allItems.find { it.currency.name == currency.name }?.balance ?: BigDecimal.ZERO
            }
            
            // Priority: XMID (if balance > 0)
            val xmidBalance = currencyBalances[Currency.XMID] ?: BigDecimal.ZERO
            if (xmidBalance > BigDecimal.ZERO) {
                AppLog.logTagged(TAG, "🎯 Using XMID (balance: $xmidBalance)")
                return Currency.XMID
            }
            
            // Fallback: currency with max balance
            val maxBalanceEntry = currencyBalances.maxByOrNull { it.value }
            // For example, balances of XMID 0, A 5 and B 12 select B. If every balance is zero,
            // the XMID fallback below is used.
            if (maxBalanceEntry != null && maxBalanceEntry.value > BigDecimal.ZERO) {
                AppLog.logTagged(TAG, "🎯 Using currency with max balance: ${maxBalanceEntry.key.name} (balance: ${maxBalanceEntry.value})")
                return maxBalanceEntry.key
            }
        } else {
            // A failed balance load leads straight to XMID.
            AppLog.logTaggedSecondary(TAG, "⚠️ Failed to load balances: ${allItemsLoadResult.exceptionOrNull()?.message}, using XMID as fallback")
        }
        
        // Final fallback: XMID
        return Currency.XMID
    }
    
    /**
     * Get default bet amount for currency (first of the bet presets)
     */
    fun getDefaultBet(currency: Currency): BigDecimal {
        val presets = betPresetsFor(currency, currencyPriceStore.priceFor(currency))
        // With no presets for the currency, the bet falls back to 1.
        return presets.firstOrNull() ?: BigDecimal.ONE
    }


    /**
     * Load game settings and set default currency based on priority
     */
    suspend fun loadGameSettings() {
        try {
            // Try to get profile and extract game settings using ErrorMapper
            val profileResult = authRepository.getProfile()
            val profileError = profileResult.exceptionOrNull()
            if (profileError != null) {
                AppLog.logTaggedSecondary(TAG, "⚠️ Failed to load game settings: ${profileError.message}")
                val defaultCurrency = determineDefaultCurrency(null)
                // The currency changes only while state still shows the initial XMID, so a
                // currency picked before loading finished is kept.
                if (_state.value.currency == Currency.XMID) {
                    setCurrency(defaultCurrency)
                }
                return
            }
            val settings = profileResult.getOrThrow().gameSettings?.let { ErrorMapper.parseRouletteSettings(it) }
            
            // Update sound and vibration settings if available
            if (settings != null) {
                // Without settings, sound and vibration keep their current values. The true
                // defaults below apply only to the log line.
                _state.update { currentState ->
                    currentState.copy(
                        soundEnabled = settings.soundEnabled,
                        vibrationEnabled = settings.vibrationEnabled
                    )
                }
            }
            
            // Determine default currency with balance verification
            val defaultCurrency = determineDefaultCurrency(settings?.defaultCurrency)
            
            val currentCurrency = _state.value.currency
            val settingsCurrencyName = settings?.defaultCurrency?.name ?: "none"
            // If current currency is XMID and it's different from defaultCurrency, sync it
            if (currentCurrency == Currency.XMID && currentCurrency != defaultCurrency) {
                setCurrency(defaultCurrency)
                AppLog.logTaggedSecondary(TAG, "✅ Set default currency: ${defaultCurrency.name} (from settings: $settingsCurrencyName, balance checked)")
            } else if (currentCurrency == Currency.XMID && currentCurrency == defaultCurrency) {
                AppLog.logTaggedSecondary(TAG, "✅ Default currency is already XMID (from settings: $settingsCurrencyName, balance checked)")
            }
            
            val soundEnabled = settings?.soundEnabled ?: true
            val vibrationEnabled = settings?.vibrationEnabled ?: true
            AppLog.logTaggedSecondary(TAG, "✅ Loaded game settings: sound=$soundEnabled, vibration=$vibrationEnabled, currency=${defaultCurrency.name}")
        } catch (e: Exception) {
            // On error, still try to determine default currency
            val defaultCurrency = determineDefaultCurrency(null)
            // Any exception from the profile or settings path ends here. The currency is still
            // chosen from balances alone, and the exception is not logged.
            if (_state.value.currency == Currency.XMID) {
                setCurrency(defaultCurrency)
            }
        }
    }
    
    /**
     * Refresh balance for current currency from the loaded balances.
     */
    suspend fun refreshCryptoBalance() {
        val allItemsLoadResult = loadBalance.loadAll()
        if (allItemsLoadResult.isSuccess) {
            val allItems = allItemsLoadResult.getOrThrow().items
            val currentCurrency = _state.value.currency

            // A currency absent from the loaded items shows a zero balance.
            val balance = allItems.find { it.currency.name == currentCurrency.name }?.balance ?: BigDecimal.ZERO
            AppLog.logTagged(TAG, "Refreshing balance: currency=${currentCurrency.name}, found=${balance != BigDecimal.ZERO}, balance=$balance")
            AppLog.logTagged(TAG, "Available balances: ${allItems.map { "${it.currency.name}=${it.balance}" }}")
            
            // Reset buffer before applying the fresh balance
            wsBalanceBuffer.clear()
            
            // Update balance
            _state.update { it.copy(balance = balance, isLoadingBalance = false) }
        }
        // On failure the previous balance is kept, and the buffer is not reset.
        if (allItemsLoadResult.isFailure) {
            // On error, only end the loading state
            _state.update { it.copy(isLoadingBalance = false) }
        }
    }

    fun dismissSetDefaultCurrencyDialog() {
        _state.update { it.copy(showSetDefaultCurrencyDialog = null) }
    }

    fun showSetDefaultCurrencyDialog(currency: Currency) {
        _state.update { it.copy(showSetDefaultCurrencyDialog = currency) }
    }

    /**
     * Confirm setting the requested currency as default.
     */
    fun confirmSetDefaultCurrency() {
        // Without a pending dialog currency there is nothing to confirm. The dialog is closed
        // before the default is saved.
        val currencyToSet = _state.value.showSetDefaultCurrencyDialog ?: return
        dismissSetDefaultCurrencyDialog()
        setDefaultCurrency(currencyToSet)
    }

    fun connect() {
        val currentState = _state.value
        val connectionState = gameRepository.connectionStateFlow.value

        // The repository's connection state is checked first. A live connection without a session
        // only needs a session start, whatever the local flags say.
        if (connectionState == ConnectionState.Connected && currentState.sessionId == null) {
            // We are connected but no session yet - start session once.
            viewModelScope.launch { StartSessionAction(this@RouletteViewModel) }
            return
        }

        val hasSession = currentState.sessionId != null
        // A return happens only when the local flags report connected or connecting and the
        // repository agrees. Any other mix, such as local flags set while the repository is
        // disconnected, falls through to a fresh connect.
        if (currentState.isConnected || currentState.isConnecting) {
            if (connectionState == ConnectionState.Connected) {
                // Already connected; if sessionId exists we can short-circuit
                if (hasSession) return

                // If no sessionId, try to init session once and return
                viewModelScope.launch {
                    ResetAndStartSessionLambda(this@RouletteViewModel)()
                }
                return
            }
            if (connectionState == ConnectionState.Connecting) {
                return  // Already connecting
            }
        }

        viewModelScope.launch { ConnectSessionLambda(this@RouletteViewModel)() }
    }

    fun spin() {
        val currentState = _state.value

        // A spin with no session never fails silently: it triggers connect() and is dropped. The
        // user must spin again.
        if (!currentState.isConnected || currentState.sessionId == null) {
            // Not session-ready; try to self-heal
            connect()
            return
        }

        if (currentState.selectedBets.isEmpty()) {
            return
        }

        // Total bet must not exceed balance
        val totalBet = currentState.totalBet
        // A total bet equal to the balance is allowed; only a larger one is refused.
        if (totalBet > currentState.balance) {
            return
        }

        // The action gets the state as read at the start of spin(), so bets toggled afterwards do
        // not change this spin.
        viewModelScope.launch { SpinRouletteAction(this@RouletteViewModel, currentState)() }
    }

    fun toggleBet(betType: RouletteBet) {
        // The toggle happens inside update, so quick repeated taps are applied one after another
        // without lost changes.
        _state.update { state ->
            val newSelectedBets = if (state.selectedBets.contains(betType)) {
                state.selectedBets - betType  // Remove if already selected
            } else {
                state.selectedBets + betType  // Add if not selected
            }
            state.copy(selectedBets = newSelectedBets)
        }
    }

    fun clearBets() {
        _state.update { it.copy(selectedBets = emptySet()) }
    }

    fun setCurrency(currency: Currency) {
        // Picking the current currency again does nothing, so no session switch is launched.
        if (currency == _state.value.currency) return

        // Save old sessionId before update
        val oldSessionId = _state.value.sessionId

        // Keep the bet at the same preset position in the new currency
        val presets = getBetPresets()
        // Presets are matched with compareTo, so 1.0 and 1.00 count as equal despite different
        // scale. If the bet is not a preset, index 0 is used.
        val currentBetIndex = presets.indexOfFirst { it.compareTo(_state.value.betAmount) == 0 }.takeIf { it >= 0 } ?: 0
        val newPresets = betPresetsFor(currency, currencyPriceStore.priceFor(currency))
        // The old preset position carries over. For example, index 2 in the old list picks index 2
        // in the new one, and if the new list has only two entries the first preset is used
        // instead. With no presets at all the bet becomes 1.
        val betToSet = if (currentBetIndex >= 0 && currentBetIndex <= newPresets.lastIndex) {
            newPresets[currentBetIndex]
        } else {
            newPresets.firstOrNull() ?: BigDecimal.ONE
        }

        // The currency changes in state at once, before SwitchCurrencyEffect runs. pendingCurrency
        // stays set for that effect to settle.
        _state.update {
            it.copy(
                pendingCurrency = currency,
                currency = currency,  // Update immediately
                betAmount = betToSet
            )
        }

        // Switch the session to the new currency
        viewModelScope.launch { SwitchCurrencyEffect(this@RouletteViewModel, oldSessionId, currency)() }
    }

    fun setBetAmount(amount: BigDecimal) {
        // Bet amounts are kept in UI state
        _state.update { it.copy(betAmount = amount) }
    }

    fun setSoundEnabled(enabled: Boolean) {
        // The override shows the change at once, while the setting is stored in the background.
        _state.update { it.copy(pendingSoundEnabled = enabled) }
        viewModelScope.launch { UpdateSoundSetting(this@RouletteViewModel, enabled)() }
    }

    fun setVibrationEnabled(enabled: Boolean) {
        _state.update { it.copy(pendingVibrationEnabled = enabled) }
        viewModelScope.launch { UpdateVibrationSetting(this@RouletteViewModel, enabled)() }
    }

    fun setDefaultCurrency(currency: Currency) {
        viewModelScope.launch { setDefaultCurrency(this@RouletteViewModel, currency) }
    }

    fun getBetPresets(): List<BigDecimal> {
        val currency = _state.value.currency
        return betPresetsFor(currency, currencyPriceStore.priceFor(currency))
    }

    fun disconnect() {
        viewModelScope.launch { ClearPendingRoundLambda(this@RouletteViewModel)() }
    }

    fun startSession() {
        viewModelScope.launch { StartSessionAction2(this@RouletteViewModel)() }
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    /**
     * Called when spin animation completes.
     */
    fun onSpinComplete() {
        val currentState = _state.value
        // Without a result number the spin state is left untouched, including isSpinning.
        val resultNumber = currentState.resultNumber ?: return

        // Adjust balance: prefer pendingBalance, fall back to balance.
        val baseBalance = currentState.pendingBalance ?: currentState.balance
        // Buffered balance deltas are applied on top of pendingBalance when present, otherwise on
        // top of the shown balance. pendingBalance is cleared in the same update.
        val displayBalance = wsBalanceBuffer.adjust(baseBalance)
        
        _state.update {
            // The history is capped at the last 20 result numbers and the last 10 wins. A round
            // with a zero win adds nothing to lastWins.
            it.copy(
                balance = displayBalance,
                isSpinning = false,
                pendingBalance = null,
                lastResults = (it.lastResults.takeLast(19) + resultNumber),
                lastWins = if (it.winAmount > BigDecimal.ZERO) {
                    (it.lastWins.takeLast(9) + it.winAmount)
                } else {
                    it.lastWins
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The session id is read before launching, so the effect ends the session that was current
        // when the ViewModel was cleared. Nothing in this class cancels that scope.
        val sessionToEnd = _state.value.sessionId

        // Separate scope, as viewModelScope is cancelled at this point.
        CoroutineScope(Dispatchers.IO).launch { EndSessionEffect(sessionToEnd, this@RouletteViewModel)() }
    }
}
