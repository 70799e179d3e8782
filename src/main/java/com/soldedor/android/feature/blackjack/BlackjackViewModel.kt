package com.soldedor.android.feature.blackjack

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AllItemsLoader
import app.i18n.AppLog
import app.model.BlackjackAction
import app.model.BlackjackStatus
import app.model.ConnectionState
import app.model.Currency
import app.price.CurrencyPriceStore
import app.repository.AuthRepository
import app.repository.GameRepository
import com.google.android.material.internal.k_2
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
    private val gameRepository: GameRepository,
    private val loadBalance: AllItemsLoader,
    private val currencyPriceStore: CurrencyPriceStore,
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * Starts on XMID with a bet of 1 until loadGameSettings picks the currency.
     */
    private val _state = MutableStateFlow(
        BlackjackUiState(
            currency = Currency.XMID,
            betAmount = BigDecimal("1")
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
     * Returns the first entry of the list that k_2.c gives for this currency and its prices, or 1
     * when that list is empty.
     */
    fun getDefaultBet(currency: Currency): BigDecimal =
        k_2.c(currency, currencyPriceStore.pricesFor(currency)).firstOrNull() ?: BigDecimal.ONE

    fun getBetPresets(): List<BigDecimal> {
        val currency = state.value.currency
        return k_2.c(currency, currencyPriceStore.pricesFor(currency))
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

        val newPresets = k_2.c(currency, currencyPriceStore.pricesFor(currency))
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
                defaultCurrency = currency,
                betAmount = betAmount
            )
        }

        // defaultCurrency was set to the new currency above. Here it is replaced by the value the
        // profile reports after the switch.
        viewModelScope.launch {
            gameRepository.switchCurrency(sessionId, currency.name)
            val result = authRepository.profile()
            result.onSuccess { user ->
                _state.update {
                    it.copy(defaultCurrency = user.defaultCurrency)
                }
            }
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
                        // Amount and currency come from the snapshot taken on entry, not from the
                        // state at the time the request runs. The BigDecimal amount is sent as a
                        // Double.
                        val result = gameRepository.blackjackPlaceBet(
                            sessionId = sessionId,
                            amount = current.betAmount.toDouble(),
                            currency = current.currency.name
                        )

                        // Only the failure paths clear isProcessing here.
                        result.onFailure { error ->
                            _state.update {
                                it.copy(
                                    isProcessing = false,
                                    error = error.localizedMessage ?: "Failed to place bet"
                                )
                            }
                        }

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
     * answers. On failure neither value is rolled back.
     */
    fun setSoundEnabled(enabled: Boolean) {
        // Immediately update UI state
        _state.update { it.copy(pendingSoundEnabled = enabled) }
        
        // Save to GameSettings on backend
        viewModelScope.launch {
            try {
                val result = authRepository.updateBlackjackGameSettings(
                    soundEnabled = enabled,
                    vibrationEnabled = null // Don't update vibrationEnabled
                )
                // When the backend returns null, sound falls back to the requested value and
                // vibration to the current one. The settings manager is updated only when the
                // backend returns a non-null value.
                result.onSuccess { updatedSettings ->
                    // Update state with actual values from backend
                    _state.update { current ->
                        current.copy(
                            soundEnabled = updatedSettings.soundEnabled ?: enabled,
                            vibrationEnabled = updatedSettings.vibrationEnabled ?: current.vibrationEnabled
                        )
                    }
                    // Update settings
                    updatedSettings.soundEnabled?.let { BlackjackSettingsManager.updateSoundEnabled(it) }
                }.onFailure { error ->
                    println("❌ [BlackjackViewModel] Failed to update sound enabled: ${error.message}")
                    // On error, keep current UI state (optimistic update)
                }
            } catch (error: Throwable) {
                println("❌ [BlackjackViewModel] Error updating sound enabled: ${error.message}")
                // On error, keep current UI state (optimistic update)
            }
        }
    }

    fun setVibrationEnabled(enabled: Boolean) {
        // Immediately update UI state
        _state.update { it.copy(pendingVibrationEnabled = enabled) }
        
        // Save to GameSettings on backend
        viewModelScope.launch {
            try {
                val result = authRepository.updateBlackjackGameSettings(
                    soundEnabled = null,
                    vibrationEnabled = enabled
                )
                // This mirrors the sound case: vibration falls back to the requested value and
                // sound to the current one.
                result.onSuccess { updatedSettings ->
                    // Update state with actual values from backend
                    _state.update { current ->
                        current.copy(
                            soundEnabled = updatedSettings.soundEnabled ?: current.soundEnabled,
                            vibrationEnabled = updatedSettings.vibrationEnabled ?: enabled
                        )
                    }
                    // Update settings
                    updatedSettings.vibrationEnabled?.let { BlackjackSettingsManager.updateVibrationEnabled(it) }
                }.onFailure { error ->
                    println("❌ [BlackjackViewModel] Failed to update vibration enabled: ${error.message}")
                    // On error, keep current UI state (optimistic update)
                }
            } catch (error: Throwable) {
                println("❌ [BlackjackViewModel] Error updating vibration enabled: ${error.message}")
                // On error, keep current UI state (optimistic update)
            }
        }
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
                // The action is sent as its value in lower case.
                gameRepository.blackjackPerformAction(
                    sessionId = sessionId,
                    roundId = round.id,
                    action = action.value.lowercase()
                ).onFailure { error ->
                    _state.update {
                        it.copy(
                            isProcessing = false,
                            error = error.localizedMessage ?: "Action failed"
                        )
                    }
                }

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
                gameRepository.blackjackStartSession(null).onSuccess {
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

        // The repository is connected but there is no session yet, so the game state is cleared
        // and no new connection is opened.
        if (connectionState == ConnectionState.Connected && sessionId == null) {
            viewModelScope.launch {
                _state.update { it.copy(isConnecting = true, error = null, isProcessing = true) }
                // Очищаем blackjackGameState при подключении к лобби
                gameRepository.clearBlackjackGameState()
                // isConnecting = false обновится через collect из gameRepository.sessionIdFlow
            }
            return
        }

        // The state is already connected or connecting. With a live connection and a session
        // nothing happens, and with a live connection but no session the game state is cleared as
        // above. While the repository is Connecting, the call is ignored.
        if ((current.isConnected || current.isConnecting)) {
            if (connectionState == ConnectionState.Connected) {
                if (sessionId != null) {
                    return
                }
                viewModelScope.launch {
                    _state.update { it.copy(isConnecting = true, error = null, isProcessing = true) }
                    gameRepository.clearBlackjackGameState()
                }
                return
            }
            if (connectionState == ConnectionState.Connecting) {
                return
            }
        }

        // In every other case a new session connection is opened. On success isConnecting is
        // cleared by the sessionIdFlow collector, and on failure it is cleared here.
        viewModelScope.launch {
            _state.update { it.copy(isConnecting = true, error = null, isProcessing = true) }

            try {
                gameRepository.blackjackConnectSession(onStateUpdate = null)
                    .onSuccess {
                        // Очищаем blackjackGameState при успешном подключении
                        gameRepository.clearBlackjackGameState()
                        // isConnecting = false обновится через collect из gameRepository.sessionIdFlow
                    }.onFailure { error ->
                        _state.update {
                            it.copy(
                                isConnecting = false,
                                error = error.localizedMessage ?: "Connection failed"
                            )
                        }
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
            // Очищаем blackjackGameState при дисконнекте
            gameRepository.clearBlackjackGameState()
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
                gameRepository.blackjackEndSession(sessionId)
            }
        }
    }
    
    /**
     * Load sound and vibration settings from the profile.
     * Currency is determined from the settings, or automatically: XMID or currency with maximum balance
     */
    suspend fun loadGameSettings() {
        try {
            authRepository.profile().onSuccess { user ->
                val blackjackSettings = user.blackjackSettings
                // Update sound and vibration settings only
                blackjackSettings?.let { settings ->
                    _state.update { current ->
                        current.copy(
                            soundEnabled = settings.soundEnabled,
                            vibrationEnabled = settings.vibrationEnabled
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
                    AppLog.i(TAG, "✅ Set default currency: ${determinedCurrency.name} (from settings: ${blackjackSettings?.defaultCurrency?.name ?: "none"}, balance checked)")
                } else if (_state.value.currency == Currency.XMID && _state.value.currency == determinedCurrency) {
                    AppLog.i(TAG, "✅ Default currency is already XMID (from settings: ${blackjackSettings?.defaultCurrency?.name ?: "none"}, balance checked)")
                }
                
                AppLog.i(TAG, "✅ Loaded game settings: sound=${blackjackSettings?.soundEnabled ?: true}, vibration=${blackjackSettings?.vibrationEnabled ?: true}, currency=${determinedCurrency.name}")
            }.onFailure { error ->
                AppLog.w(TAG, "⚠️ Failed to load game settings: ${error.message}")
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
            AppLog.d(TAG, "🎯 Using currency from settings: ${settingsCurrency.name}")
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
                AppLog.d(TAG, "🎯 Using XMID (balance: $xmidBalance)")
                return Currency.XMID
            }
            
            // If XMID is 0, find currency with maximum balance
            val maxBalanceEntry = currencyBalances.maxByOrNull { it.value }
            if (maxBalanceEntry != null && maxBalanceEntry.value > BigDecimal.ZERO) {
                AppLog.d(TAG, "🎯 Using currency with max balance: ${maxBalanceEntry.key.name} (balance: ${maxBalanceEntry.value})")
                return maxBalanceEntry.key
            }
        } else {
            AppLog.w(TAG, "⚠️ Failed to load balances: ${balancesResult.exceptionOrNull()?.message}, using XMID as fallback")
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
            
            AppLog.d(TAG, "Refreshing balance: currency=${activeBalance.name}, found=${crypto != BigDecimal.ZERO}, balance=$crypto")
            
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
    
    fun setDefaultCurrency(currency: Currency) {
        viewModelScope.launch {
            try {
                println("💾 [BlackjackViewModel] Setting default currency to ${currency.name}...")
                authRepository.setDefaultCurrency(currency.name).onSuccess { user ->
                    println("✅ [BlackjackViewModel] Successfully set default currency: ${user.defaultCurrency}")
                    _state.update {
                        it.copy(defaultCurrency = user.defaultCurrency)
                    }
                }.onFailure { error ->
                    println("❌ [BlackjackViewModel] Failed to set default currency: ${error.message}")
                    _state.update {
                        it.copy(error = "Failed to set default currency: ${error.message}")
                    }
                }
            } catch (error: Exception) {
                println("❌ [BlackjackViewModel] Exception setting default currency: ${error.message}")
                _state.update {
                    it.copy(error = "Failed to set default currency: ${error.message}")
                }
            }
        }
    }

    companion object {
        private const val TAG = "BlackjackViewModel"
    }
}
