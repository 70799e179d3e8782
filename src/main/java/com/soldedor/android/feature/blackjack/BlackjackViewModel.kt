package com.soldedor.android.feature.blackjack

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AllItemsLoader
import app.i18n.AppLog
import app.model.BlackjackAction
import app.model.BlackjackStatus
import app.model.ConnectionState
import app.model.Currency
import app.model.GameType
import app.price.CurrencyPriceStore
import app.repository.AuthRepository
import app.repository.GameRepository
import app.util.betPresetsFor
import blackjack.ui.BlackjackUiState
import blackjack.ui.ConnectSessionLambda
import blackjack.ui.StartSessionLambda
import blackjack.ui.copy
import blackjack.ui.performAction
import blackjack.ui.placeBet
import blackjack.ui.resetStateEffect
import blackjack.ui.SwitchCurrencyCoroutine
import blackjack.ui.SetDefaultCurrencyCoroutine
import blackjack.ui.SetSoundEnabledCoroutine
import app.update.ErrorMapper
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

@HiltViewModel
class BlackjackViewModel @Inject constructor(
    internal val gameRepository: GameRepository,
    private val loadBalance: AllItemsLoader,
    private val currencyPriceStore: CurrencyPriceStore,
    internal val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * Starts on XMID with a bet of 1 until loadGameSettings picks the currency, with the balance
     * loading and sound and vibration on.
     */
    @JvmField
    internal val _state = MutableStateFlow(
        BlackjackUiState(
            BigDecimal.ZERO, true, Currency.XMID, null, BigDecimal("1"), false, false, null, null,
            false, null, true, true, null, null, null
        )
    )
    val state: StateFlow<BlackjackUiState> = _state.asStateFlow()

    init {
        // Load sound/vibration settings and pick the initial currency
        viewModelScope.launch {
            loadGameSettings()
        }

        // Load sessionId from gameRepository
        viewModelScope.launch {
            // Each non-null session id marks the game as connected and then calls connect(). With
            // a session present, connect() only opens a new connection when the repository is
            // neither Connected nor Connecting. Null ids are ignored and leave the state
            // unchanged.
            gameRepository.sessionIdFlow.collect { sessionId ->
                println("🎲 SessionId Flow: $sessionId")
                if (sessionId != null) {
                    _state.update {
                        it.copy(
                            sessionId = sessionId,
                            isConnected = true,
                            isConnecting = false,
                            error = null
                        )
                    }
                    connect() // Call connect when sessionId is available
                }
            }
        }

        // Sync balance with currencyPriceStore
        viewModelScope.launch {
            // First load balance for the current currency
            refreshCryptoBalance()
            
            // Then sync with currencyPriceStore
            currencyPriceStore.state.collect { priceState ->
                val activeBalance = priceState.balances[state.value.currency]
                        ?: BigDecimal.ZERO
                println("💵 CurrencyPriceStore Flow: currencies=${priceState.balances.keys.map { it.name }}, currency=${state.value.currency.name}, balance=$activeBalance")
                
                // If balance for active currency is not found, refresh balance
                if (activeBalance == BigDecimal.ZERO && priceState.balances.isNotEmpty()) {
                    println("⚠️ Balance for ${state.value.currency.name} is empty, refreshing balance...")
                    refreshCryptoBalance()
                    return@collect
                }
                
                _state.update { current ->
                    current.copy(
                        balance = activeBalance,
                        isLoadingBalance = false
                    )
                }
            }
        }

        // This runs at construction, before any session id has arrived. With no session and a
        // Connected repository, it only clears the game state.
        connect()
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    /**
     * Returns the first bet preset for this currency and its USD price, or 1 when that list is
     * empty.
     */
    fun getDefaultBet(currency: Currency): BigDecimal =
        betPresetsFor(currency, currencyPriceStore.priceFor(currency)).firstOrNull() ?: BigDecimal.ONE

    fun getBetPresets(): List<BigDecimal> {
        val currency = state.value.currency
        return betPresetsFor(currency, currencyPriceStore.priceFor(currency))
    }

    fun setBetAmount(amount: BigDecimal) = _state.update { it.copy(betAmount = amount) }

    fun setCurrency(currency: Currency) {

        // Choosing the current currency again changes nothing and sends no request.
        if (currency != state.value.currency) {

        val oldBet = state.value.betAmount
        val sessionId = state.value.sessionId

        // These presets are read before the state update below, so they still belong to the old
        // currency. This lets the bet keep its position in the list across a switch.
        val oldPresets = getBetPresets()
        // compareTo is used rather than equals because BigDecimal equals also compares scale, and
        // 5.0 would not match 5. Example: old presets [1, 5, 10] with a bet of 5 give index 1, so
        // the new bet is the second entry of the new list.
        val index = oldPresets.indexOfFirst {
            it.compareTo(oldBet) == 0
        }

        val newPresets = betPresetsFor(currency, currencyPriceStore.priceFor(currency))
        // A bet not found in the old list gives index -1, and a shorter new list may lack the
        // index. Both cases fall back to the first new entry, or to 1 when the new list is empty.
        val betAmount = if (index in newPresets.indices) {
            newPresets[index]
        } else {
            newPresets.firstOrNull() ?: BigDecimal.ONE
        }

        _state.update {
            it.copy(
                currency = currency,
                pendingCurrency = currency,
                betAmount = betAmount
            )
        }

        // pendingCurrency stays set until the hub's session in the new currency replaces the
        // session, or at once when there is no session to switch.
        viewModelScope.launch {
            SwitchCurrencyCoroutine(this@BlackjackViewModel, sessionId, currency)
            // ⚡ No need to manually reload balance - it will automatically update from currencyPriceStore.state
        }
        }
    }

    fun placeBet() {
        val current = state.value
        // A bet is refused while a request is pending, while a round is open, or when it exceeds
        // the known balance. A bet equal to the balance is allowed.
        if (current.isProcessing ||
            current.currentRound != null ||
            current.betAmount > current.balance
        ) return

        // Without a live connection and a session id, the call falls through to connect() and no
        // bet is sent.
        if (current.isConnected) {
            val sessionId = current.sessionId
            if (sessionId != null) {
                viewModelScope.launch {
                    _state.update { it.copy(isProcessing = true) }
                    try {
                        // Amount and balance come from the snapshot taken on entry, not from the
                        // state at the time the request runs. placeBet(sessionId, uiState) writes
                        // the dealt round, the new balance or the hub's error.
                        placeBet(sessionId, current)
                    } catch (error: Throwable) {
                        _state.update {
                            it.copy(
                                isProcessing = false,
                                error = error.localizedMessage ?: "Failed to place bet"
                            )
                        }
                    }
                }
                return
            }
        }

        connect()
    }

    /**
     * pendingSoundEnabled changes at once, while soundEnabled changes only after the backend
     * answers; SetSoundEnabledCoroutine clears the pending value either way.
     */
    fun setSoundEnabled(enabled: Boolean) {
        // Immediately update UI state
        _state.update { it.copy(pendingSoundEnabled = enabled) }
        
        // Save to GameSettings on backend
        viewModelScope.launch {
            SetSoundEnabledCoroutine(this@BlackjackViewModel, enabled)
        }
    }

    /**
     * Blackjack's stored settings hold sound and the default currency but no vibration flag, so
     * the choice is kept in the state alone.
     */
    fun setVibrationEnabled(enabled: Boolean) {
        _state.update { it.copy(vibrationEnabled = enabled, pendingVibrationEnabled = null) }
    }

    fun performAction(action: BlackjackAction) {
        val current = state.value
        val round = current.currentRound ?: return

        // An action needs an open round in Playing status, a live connection, no pending request
        // and a session id. If any of these is missing, the call is dropped without setting an
        // error.
        if (current.isProcessing || round.status != BlackjackStatus.Playing || !current.isConnected) return

        val sessionId = current.sessionId ?: return

        viewModelScope.launch {
            _state.update { it.copy(isProcessing = true) }
            try {
                // performAction(sessionId, round, action) writes the round after the action, the new
                // balance or the hub's error.
                performAction(sessionId, round, action)
            } catch (error: Throwable) {

                _state.update {
                    it.copy(
                        isProcessing = false,
                        error = error.localizedMessage ?: "Action failed"
                    )
                }
            }
        }
    }

    fun startSession() {
        viewModelScope.launch {
            _state.update { it.copy(isConnecting = true, error = null) }

            try {
                // Nothing is written here on success. sessionId and isConnected arrive through the
                // sessionIdFlow collector in init.
                gameRepository.startSession(GameType.Blackjack, _state.value.currency, true, true).onSuccess {
                    // sessionId и isConnected обновятся через collect из gameRepository.sessionIdFlow
                }.onFailure { error ->
                    _state.update {
                        it.copy(
                            isConnecting = false,
                            error = error.localizedMessage ?: "Failed to start session"
                        )
                    }
                }
            } catch (error: Throwable) {
                _state.update {
                    it.copy(
                        isConnecting = false,
                        error = error.localizedMessage ?: "Failed to start session"
                    )
                }
            }
        }
    }

    fun connect() {
        val current = _state.value
        val connectionState = gameRepository.connectionStateFlow.value
        val sessionId = current.sessionId

        // The repository is connected but there is no session yet, so a session is started on
        // the open connection and no new connection is opened.
        if (connectionState == ConnectionState.Connected && sessionId == null) {
            viewModelScope.launch {
                // isConnecting = false обновится через collect из gameRepository.sessionIdFlow
                StartSessionLambda(this@BlackjackViewModel)(this)
            }
            return
        }

        // The state is already connected or connecting. With a live connection and a session
        // nothing happens, and with a live connection but no session the state is reset and a
        // session started. While the repository is Connecting, the call is ignored.
        if ((current.isConnected || current.isConnecting)) {
            if (connectionState == ConnectionState.Connected) {
                if (sessionId != null) {
                    return
                }
                viewModelScope.launch {
                    resetStateEffect(this@BlackjackViewModel)
                }
                return
            }
            if (connectionState == ConnectionState.Connecting) {
                return
            }
        }

        // In every other case a new connection is opened and a session started on it. On success
        // isConnecting is cleared by the sessionIdFlow collector, and on failure it is cleared
        // here. Nothing here marks a request pending, so a bet can follow once the session is in.
        viewModelScope.launch {
            _state.update { it.copy(isConnecting = true, error = null) }

            try {
                // ConnectSessionLambda shows a failed connect as the error itself.
                ConnectSessionLambda(this@BlackjackViewModel)(this)
                if (_state.value.error != null) {
                    _state.update { it.copy(isConnecting = false) }
                }
            } catch (error: Throwable) {
                _state.update {
                    it.copy(
                        isConnecting = false,
                        error = error.localizedMessage ?: "Connection failed"
                    )
                }
            }
        }
    }

    /**
     * Only isConnected, isProcessing and currentRound are reset. sessionId and isConnecting keep
     * their values.
     */
    fun disconnect() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    isConnected = false,
                    isProcessing = false,
                    currentRound = null
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        val sessionId = _state.value.sessionId

        // viewModelScope is already cancelled by the time onCleared runs, so ending the session
        // uses its own IO scope that outlives the ViewModel. sessionId is read before the launch,
        // so the call does not depend on state after clearing.
        CoroutineScope(Dispatchers.IO).launch {
            if (sessionId != null) {
                gameRepository.endSession(sessionId)
            }
        }
    }
    
    /**
     * Load sound and vibration settings from the profile.
     * Currency is determined from the settings, or automatically: XMID or currency with maximum balance
     */
    suspend fun loadGameSettings() {
        try {
            authRepository.getProfile().onSuccess { user ->
                val blackjackSettings = user.gameSettings?.let { ErrorMapper.parseBlackjackSettings(it) }
                // Update sound and vibration settings only
                blackjackSettings?.let { settings ->
                    _state.update { current ->
                        current.copy(
                            soundEnabled = settings.soundEnabled
                        )
                    }
                }
                
                // Use the currency from settings, or XMID / currency with maximum balance
                val determinedCurrency = determineDefaultCurrency(
                    blackjackSettings?.defaultCurrency
                )
                
                // Update currency if it's still default (XMID)
                if (_state.value.currency == Currency.XMID && _state.value.currency != determinedCurrency) {
                    // Reached only while the state still holds the initial XMID, so a currency the
                    // user chose before the profile arrived is kept. A currency from the settings
                    // takes priority over the balance-based pick.
                    setCurrency(determinedCurrency)
                    AppLog.logTagged(TAG, "✅ Set default currency: ${determinedCurrency.name} (from settings: ${blackjackSettings?.defaultCurrency?.name ?: "none"}, balance checked)")
                } else if (_state.value.currency == Currency.XMID && _state.value.currency == determinedCurrency) {
                    AppLog.logTagged(TAG, "✅ Default currency is already XMID (from settings: ${blackjackSettings?.defaultCurrency?.name ?: "none"}, balance checked)")
                }
                
                AppLog.logTagged(TAG, "✅ Loaded game settings: sound=${blackjackSettings?.soundEnabled ?: true}, vibration=${_state.value.vibrationEnabled}, currency=${determinedCurrency.name}")
            }.onFailure { error ->
                AppLog.logTaggedSecondary(TAG, "⚠️ Failed to load game settings: ${error.message}")
                // Continue with default settings and determine currency automatically
                val determinedCurrency = determineDefaultCurrency(null)
                // The failure paths use the balance-based choice and apply it under the same
                // XMID-only rule.
                if (_state.value.currency == Currency.XMID) {
                    setCurrency(determinedCurrency)
                }
            }
        } catch (error: Exception) {
            // Continue with default settings and determine currency automatically
            val determinedCurrency = determineDefaultCurrency(null)
            if (_state.value.currency == Currency.XMID) {
                setCurrency(determinedCurrency)
            }
        }
    }
    
    /**
     * Determine default currency automatically:
     * 1. Use currency from settings if available
     * 2. Otherwise, check balances for all currencies:
     *    - If XMID balance > 0, use XMID
     *    - If XMID balance = 0, use currency with maximum balance
     *    - If all balances are 0, use XMID as fallback
     */
    suspend fun determineDefaultCurrency(settingsCurrency: Currency?): Currency {
        // If currency is set in settings, use it
        if (settingsCurrency != null) {
            AppLog.logTagged(TAG, "🎯 Using currency from settings: ${settingsCurrency.name}")
            return settingsCurrency
        }
        
        // Otherwise, check balances
        val balancesResult = loadBalance.loadAll()
        // Balance entries are matched to Currency by name, ignoring case. A currency with no entry
        // counts as zero.
        if (balancesResult.isSuccess) {
            val balances = balancesResult.getOrThrow().items
            
            // Create a map of currency -> balance
            val currencyBalances = Currency.entries.associateWith { currency ->
                balances.firstOrNull { it.currency.name.equals(currency.name, ignoreCase = true) }?.balance ?: BigDecimal.ZERO
            }
            
            // Check XMID first
            val xmidBalance = currencyBalances[Currency.XMID] ?: BigDecimal.ZERO
            // Any positive XMID balance keeps XMID, even when another currency holds more.
            if (xmidBalance > BigDecimal.ZERO) {
                AppLog.logTagged(TAG, "🎯 Using XMID (balance: $xmidBalance)")
                return Currency.XMID
            }
            
            // If XMID is 0, find currency with maximum balance
            val maxBalanceEntry = currencyBalances.maxByOrNull { it.value }
            if (maxBalanceEntry != null && maxBalanceEntry.value > BigDecimal.ZERO) {
                AppLog.logTagged(TAG, "🎯 Using currency with max balance: ${maxBalanceEntry.key.name} (balance: ${maxBalanceEntry.value})")
                return maxBalanceEntry.key
            }
        } else {
            AppLog.logTaggedSecondary(TAG, "⚠️ Failed to load balances: ${balancesResult.exceptionOrNull()?.message}, using XMID as fallback")
        }
        
        // Fallback to XMID
        return Currency.XMID
    }
    
    /**
     * Refresh balance for current currency.
     * Note: Balance will automatically update from currencyPriceStore.state,
     * but this method can be called manually if needed
     */
    suspend fun refreshCryptoBalance() {
        val balancesResult = loadBalance.loadAll()
        
        // On failure the shown balance is kept and only the loading flag clears. A currency
        // missing from the list sets the balance to zero.
        if (balancesResult.isSuccess) {
            val balances = balancesResult.getOrThrow().items
            val activeBalance = state.value.currency
            
            // Find balance for current active currency
            val crypto = balances.firstOrNull { balance ->
                balance.currency.name.equals(activeBalance.name, ignoreCase = true)
            }?.balance ?: BigDecimal.ZERO
            
            AppLog.logTagged(TAG, "Refreshing balance: currency=${activeBalance.name}, found=${crypto != BigDecimal.ZERO}, balance=$crypto")
            
            _state.update {
                it.copy(
                    balance = crypto,
                    isLoadingBalance = false
                )
            }
        } else {
            _state.update {
                it.copy(isLoadingBalance = false)
            }
        }
    }
    
    fun showSetDefaultCurrencyDialog(currency: Currency) {
        _state.update {
            it.copy(showSetDefaultCurrencyDialog = currency)
        }
    }
    
    fun dismissSetDefaultCurrencyDialog() {
        _state.update {
            it.copy(showSetDefaultCurrencyDialog = null)
        }
    }
    
    fun confirmSetDefaultCurrency() {
        // The pending currency is read before dismissing the dialog, because dismissing sets it to
        // null.
        val currency = state.value.showSetDefaultCurrencyDialog
        if (currency != null) {
            dismissSetDefaultCurrencyDialog()
            setDefaultCurrency(currency)
        }
    }
    
    /**
     * Saves the currency as blackjack's default in the profile's game settings; the outcome, good
     * or bad, is shown through error.
     */
    fun setDefaultCurrency(currency: Currency) {
        viewModelScope.launch {
            println("💾 [BlackjackViewModel] Setting default currency to ${currency.name}...")
            SetDefaultCurrencyCoroutine(this@BlackjackViewModel, currency)
        }
    }

    companion object {
        private const val TAG = "BlackjackViewModel"
    }
}
