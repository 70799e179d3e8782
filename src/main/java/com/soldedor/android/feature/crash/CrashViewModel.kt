/*
 * Runs the Crash game screen by keeping one MutableStateFlow of CrashUiState, which the UI reads
 * through state. Most work (connecting, betting, cashing out, joining rounds, saving settings) is
 * handed to crash.ui helpers that receive this ViewModel and read or write its state and job
 * fields. init launches five long-lived coroutines in viewModelScope (settings and balance load,
 * two game flow collectors, crash state collection and the betting countdown), then calls connect.
 * Public actions check a snapshot of the state, return early on a failed guard, and otherwise
 * launch a helper. onCleared cancels the tracked jobs and starts round cleanup in a separate IO
 * scope.
 */
package com.soldedor.android.feature.crash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepositoryImpl
import app.auth.AllItemsLoader
import app.i18n.AppLog
import crash.ui.BettingCountdown
import crash.ui.CashOutCoroutine
import crash.ui.ConnectAction
import crash.ui.CrashStateCollector
import crash.ui.CrashUiState
import crash.ui.GameFlowCollector
import crash.ui.GameStateUpdater
import crash.ui.ObserveGameFlow
import crash.ui.PlaceBetSuspend
import crash.ui.ResetSessionAction
import crash.ui.SoundSettingUpdater
import crash.ui.StartCrashSession
import crash.ui.UpdateBetAmount
import crash.ui.VibrationSettingUpdater
import crash.ui.autoBetPoller
import crash.ui.clearCrashStateJob
import crash.ui.copy
import crash.ui.crashCleanupTask
import crash.ui.resetAndStartSession
import crash.ui.setCurrencyCoroutine
import crash.ui.setDefaultCurrencyCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.model.ConnectionState
import app.model.CrashRoundStatus
import app.model.Currency
import app.price.CurrencyPriceStore
import app.repository.AuthRepository
import app.repository.GameRepository
import app.update.ErrorMapper
import app.util.betPresetsFor
import java.util.Locale
import app.flows.TokenStore

/**
 * ViewModel for the Crash game screen.
 */
@HiltViewModel
class CrashViewModel @Inject constructor(
    internal val gameRepository: GameRepository,
    private val loadBalance: AllItemsLoader,
    internal val currencyPriceStore: CurrencyPriceStore,
    internal val tokenStore: TokenStore,
    internal val authRepository: AuthRepository
) : ViewModel() {

    /**
     * TAG prefixes every log line this class writes.
     */
    companion object {
        private const val TAG = "CrashViewModel"
        private const val CURRENCY_DEBOUNCE_MS = 300L

        /** Seconds for the timing logs, two decimals: 9.5 → "9.50". */
        fun formatSeconds(seconds: Double): String = String.format(Locale.US, "%.2f", seconds)
    }

    /**
     * Arguments are positional, so their order must match CrashUiState's constructor, and several
     * have no label. The state starts with a zero balance and isLoadingBalance true until
     * loadSettingsAndBalance ends. It also starts with XMID, which loadGameSettings treats as
     * replaceable, a bet of 1 and a multiplier of 1.
     */
    internal val _state: MutableStateFlow<CrashUiState> = MutableStateFlow(
        CrashUiState(
        BigDecimal.ZERO,  // balance
        true,  // isLoadingBalance
        Currency.XMID,  // currency
        BigDecimal("1"),  // betAmount
        null,
        false,  // isConnecting
        false,  // isConnected
        null,  // sessionId
        null,  // currentRound
        BigDecimal.ONE,  // currentMultiplier
        false,  // hasBet
        false,  // isPlacingBet
        false,  // canCashOut
        false,
        null,
        emptyList<BigDecimal>(),
        emptyList<BigDecimal>(),
        null,  // error
        null,
        null,
        0L,
        null,
        false,
        true,  // soundEnabled
        true,  // vibrationEnabled
        null,  // showSetDefaultCurrencyDialog
        null,  // pendingCurrency
        null,  // pendingSoundEnabled
        null  // pendingVibrationEnabled
        )
    )
    /**
     * Read-only view for the UI; every change in this class goes through _state.update.
     */
    val state: StateFlow<CrashUiState> = _state.asStateFlow()

    /**
     * Paired with currentJoinRoundJob so joinCrashRound can drop a repeat call for the same
     * currency while a join is still running.
     */
    var lastJoinRoundCurrency: Currency? = null
        private set

    /**
     * Replaced and the old job cancelled on each join that is not a duplicate, and cancelled again
     * in onCleared.
     */
    var currentJoinRoundJob: Job? = null
        private set

    /**
     * The setter is internal so crash.ui helpers can store the switch job; onCleared cancels it.
     */
    var currentSwitchCurrencyJob: Job? = null
        internal set

    /**
     * Each setCurrency cancels the previous job before storing the new one, so only the last of
     * several quick switches keeps running.
     */
    private var setCurrencyDebounceJob: Job? = null

    /**
     * Filled lazily by betPresets and never cleared here, so a currency keeps the presets built
     * from the price read the first time it was selected.
     */
    val betPresetsCache: MutableMap<Currency, List<BigDecimal>> = mutableMapOf()

    /**
     * distinctUntilChanged recomputes only when the currency changes, not on every multiplier or
     * balance update. Eager sharing gives the emptyList value until the first emission.
     */
    val betPresets: StateFlow<List<BigDecimal>> =
        _state.map { it.currency }.distinctUntilChanged().map { currency ->
            betPresetsCache.getOrPut(currency) {
                val price = currencyPriceStore.priceFor(currency)
                betPresetsFor(currency, price)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Each launch is independent and lives as long as viewModelScope; connect runs last and is not
     * suspended.
     */
    init {
        viewModelScope.launch { loadSettingsAndBalance() }
        viewModelScope.launch { collectGameFlow() }
        viewModelScope.launch { collectCrashState() }
        viewModelScope.launch { observeGameFlow() }
        viewModelScope.launch { startBettingCountdown() }
        connect()
    }

    var lastEventTime: Long = 0

    /**
     * Timing marks written by crash.ui helpers through internal setters; only lastEventTime above
     * can be set from anywhere.
     */
    var newRoundTime: Long = 0
        internal set

    var roundStartedTime: Long = 0
        internal set

    var lastMultiplierUpdateTime: Long = 0
        internal set

    /**
     * Chooses an action from the hub state and the UI flags. A Connected hub without a session
     * resets and starts one. UI flags set with a hub Connecting, or Connected with a session, do
     * nothing. Every other case runs ConnectAction. For example, a Disconnected hub with a stale
     * isConnected = true falls through to ConnectAction.
     */
    fun connect() {
        val currentState = _state.value
        val hubState = gameRepository.connectionStateFlow.value
        val hasSessionId = currentState.sessionId != null
        if (hubState == ConnectionState.Connected && !hasSessionId) {
            viewModelScope.launch { resetAndStartSession(this@CrashViewModel) }
            return
        }
        // The UI flags and the hub state can disagree, so the hub state decides whether another
        // attempt is needed.
        if (currentState.isConnected || currentState.isConnecting) {
            if (hubState == ConnectionState.Connected) {
                if (hasSessionId) return
                viewModelScope.launch { ResetSessionAction(this@CrashViewModel) }
                return
            }
            if (hubState == ConnectionState.Connecting) return
        }
        // hasSessionId is passed along so ConnectAction knows a session already exists.
        viewModelScope.launch { ConnectAction(this@CrashViewModel, hasSessionId) }
    }

    /**
     * Returns before the state is cleared; clearCrashStateJob runs in the launched coroutine.
     */
    fun disconnect() {
        viewModelScope.launch { clearCrashStateJob(this@CrashViewModel) }
    }

    fun startSession() {
        viewModelScope.launch { StartCrashSession(this@CrashViewModel).start() }
    }

    /**
     * The guards run in order: an existing or in-flight bet, then connection, then session, then
     * balance. Every guard except isConnecting returns without setting an error.
     */
    fun placeBet() {
        val currentState = _state.value
        if (currentState.hasBet || currentState.isPlacingBet) return

        if (!currentState.isConnected && !currentState.isConnecting) {
            // This tap only starts connecting; the bet is not placed.
            connect()
            return
        }
        if (currentState.isConnecting) {
            // While a connection is in progress, autoBetPoller takes over placing the bet.
            viewModelScope.launch { autoBetPoller(this@CrashViewModel) }
            return
        }
        if (currentState.sessionId == null) return
        // BigDecimal comparison is numeric, so a bet of 5 against a balance of 4.99 returns here
        // silently.
        if (currentState.betAmount > currentState.balance) return

        // The helper gets the snapshot taken at tap time, not the live state.
        viewModelScope.launch { PlaceBetSuspend(this@CrashViewModel, currentState)(this) }
    }

    fun cashOut() {
        val currentState = _state.value
        if (!currentState.hasBet || !currentState.canCashOut) return
        // The round id, currency and multiplier are captured now, so the cash-out uses the
        // multiplier shown at the tap even if later ticks change it.
        val roundId = currentState.currentRound?.roundId ?: return
        val cashOutCurrency = currentState.currency
        val cashOutMultiplier = currentState.currentMultiplier
        viewModelScope.launch { CashOutCoroutine(this@CrashViewModel, roundId, cashOutCurrency, cashOutMultiplier) }
    }

    fun setBetAmount(amount: BigDecimal) {
        // stripTrailingZeros turns 1.500 into 1.5, but 10 into 1E+1 with scale -1, so displays
        // need toPlainString.
        val normalized = amount.stripTrailingZeros()
        _state.update { it.copy(betAmount = normalized) }
    }

    /**
     * originalAmount falls back to the state's betAmount. Zero passes the guards; a negative
     * amount or one above the balance is dropped silently.
     */
    fun updateBet(newBetAmount: BigDecimal, originalAmount: BigDecimal? = null) {
        val currentState = _state.value
        if (!currentState.hasBet) return
        // A null currentRound also counts as not Waiting, so it sets this error too.
        if (currentState.currentRound?.status != CrashRoundStatus.Waiting) {
            _state.update { it.copy(error = "Cannot update bet after round has started") }
            return
        }
        if (currentState.sessionId == null) return
        if (newBetAmount < BigDecimal.ZERO) return
        if (newBetAmount > currentState.balance) return

        val oldAmount = originalAmount ?: currentState.betAmount
        viewModelScope.launch { UpdateBetAmount(newBetAmount, this@CrashViewModel, currentState, oldAmount)(this) }
    }

    /**
     * A request for the current currency does nothing. An active bet blocks the switch with an
     * error. Otherwise pendingCurrency is set at once and the real switch waits in the debounced
     * coroutine.
     */
    fun setCurrency(currency: Currency) {
        val current = _state.value.currency
        if (current == currency) return
        AppLog.logTaggedSecondary(TAG, "💱 User requested currency switch: $current → $currency")

        if (_state.value.hasBet) {
            _state.update { it.copy(error = "Cannot switch currency while bet is active. Please cash out first.") }
            return
        }

        _state.update { it.copy(pendingCurrency = currency) }
        setCurrencyDebounceJob?.cancel()
        setCurrencyDebounceJob = setCurrencyCoroutine(currency)
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    fun joinRound() {
        val currency = _state.value.currency
        joinCrashRound(currency)
    }

    /**
     * Calls for a currency that no longer matches the state are dropped, so late joins for an
     * earlier selection do nothing.
     */
    fun joinCrashRound(currency: Currency) {
        val currentCurrency = _state.value.currency
        if (currentCurrency != currency) {
            AppLog.logTagged(TAG, "🔄 Skipping joinCrashRound for $currency - currency changed to $currentCurrency")
            return
        }

        if (currentJoinRoundJob?.isActive == true && lastJoinRoundCurrency == currency) {
            AppLog.logTagged(TAG, "🔄 joinCrashRound for $currency already in progress, skipping duplicate call")
            return
        }

        // Reached for a different currency or when no join is active; any older join is cancelled
        // before the new one starts.
        currentJoinRoundJob?.cancel()
        lastJoinRoundCurrency = currency
        AppLog.logTaggedSecondary(TAG, "🔄 Joining Crash round for $currency...")
        currentJoinRoundJob = viewModelScope.launch { GameStateUpdater(this@CrashViewModel, currency)() }
    }

    fun setDefaultCurrency(currency: Currency) {
        setDefaultCurrencyCoroutine(currency)
    }

    fun showSetDefaultCurrencyDialog(currency: Currency) {
        _state.update { it.copy(showSetDefaultCurrencyDialog = currency) }
    }

    fun dismissSetDefaultCurrencyDialog() {
        _state.update { it.copy(showSetDefaultCurrencyDialog = null) }
    }

    fun confirmSetDefaultCurrency() {
        // The dialog is closed before the default is saved, using the currency read first.
        val currency = _state.value.showSetDefaultCurrencyDialog ?: return
        dismissSetDefaultCurrencyDialog()
        setDefaultCurrency(currency)
    }

    fun setSoundEnabled(enabled: Boolean) {
        // The pending flag is set before the updater runs; the confirmed soundEnabled value is not
        // changed here.
        _state.update { it.copy(pendingSoundEnabled = enabled) }
        viewModelScope.launch { SoundSettingUpdater(this@CrashViewModel, enabled)() }
    }

    fun setVibrationEnabled(enabled: Boolean) {
        _state.update { it.copy(pendingVibrationEnabled = enabled) }
        viewModelScope.launch { VibrationSettingUpdater(this@CrashViewModel, enabled)() }
    }

    /**
     * Cancels pending jobs and runs the round cleanup in a scope that outlives this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        setCurrencyDebounceJob?.cancel()
        currentJoinRoundJob?.cancel()
        currentSwitchCurrencyJob?.cancel()

        val sessionId = _state.value.sessionId
        val currency = _state.value.currency
        val currentRound = _state.value.currentRound
        CoroutineScope(Dispatchers.IO).launch { crashCleanupTask(this@CrashViewModel, currentRound, currency, sessionId) }
    }

    /**
     * Settings load before the balance. Every exit path, including cancellation, clears
     * isLoadingBalance so the loading indicator cannot stay on.
     */
    private suspend fun loadSettingsAndBalance() {
        try {
            _state.update { it.copy(isLoadingBalance = true, error = null) }
            loadGameSettings()
            // The balance is read for whatever currency the state holds when this runs.
            refreshCryptoBalance()
            _state.update { it.copy(isLoadingBalance = false) }
        } catch (error: CancellationException) {
            _state.update { it.copy(isLoadingBalance = false) }
        } catch (_: Exception) {
            _state.update { it.copy(isLoadingBalance = false) }
        }
    }

    private suspend fun collectGameFlow() {
        GameFlowCollector(this)()
    }

    private suspend fun collectCrashState() {
        CrashStateCollector(this).collect()
    }

    private suspend fun observeGameFlow() {
        ObserveGameFlow(this)(viewModelScope)
    }

    /**
     * BettingCountdown is called as an extension on viewModelScope.
     */
    private suspend fun startBettingCountdown() = viewModelScope.BettingCountdown(this)

    /**
     * Order of choice: settings currency; XMID if its balance is positive; the largest positive
     * balance; XMID otherwise. Raw amounts are compared across currencies, so XMID 0, BTC 0.002
     * and USDT 15 gives USDT. The returns inside onSuccess leave this function because onSuccess
     * is inline.
     */
    private suspend fun determineDefaultCurrency(settingsCurrency: Currency?): Currency {
        if (settingsCurrency != null) {
            AppLog.logTagged(TAG, "🎯 Using currency from settings: ${settingsCurrency.name}")
            return settingsCurrency
        }

        val result = loadBalance.loadAll()
        result.onSuccess { snapshot ->
            val balanceMap = Currency.entries.associateWith { currency ->
                snapshot.items.find { it.currency.name.equals(currency.name, ignoreCase = true) }?.balance
                    ?: BigDecimal.ZERO
            }
            val xmidBalance = balanceMap[Currency.XMID] ?: BigDecimal.ZERO
            if (xmidBalance > BigDecimal.ZERO) {
                AppLog.logTagged(TAG, "🎯 Using XMID (balance: $xmidBalance)")
                return Currency.XMID
            }

            val maxCurrency = balanceMap.maxByOrNull { it.value }
            if (maxCurrency != null && maxCurrency.value > BigDecimal.ZERO) {
                AppLog.logTagged(
                    TAG,
                    "🎯 Using currency with max balance: ${maxCurrency.key.name} (balance: ${maxCurrency.value})"
                )
                return maxCurrency.key
            }
        }

        return Currency.XMID
    }

    internal fun getDefaultBet(currency: Currency): BigDecimal {
        val price = currencyPriceStore.priceFor(currency)
        // An empty preset list falls back to a bet of 1.
        return betPresetsFor(currency, price).firstOrNull() ?: BigDecimal.ONE
    }

    /**
     * The cast to AuthRepositoryImpl and the profile call both fail into the catch below. Parsed
     * settings set sound and vibration only when non-null. The default currency is applied only
     * while the state still holds XMID, and through setCurrency, so the debounce and the
     * active-bet guard still apply.
     */
    internal suspend fun loadGameSettings() {
        try {
            (authRepository as AuthRepositoryImpl).getProfile().fold(
                onSuccess = { profile ->
                    val settings = profile.gameSettings?.let { ErrorMapper.parseCrashSettings(it) }
                    if (settings != null) {
                        _state.update {
                            it.copy(
                                soundEnabled = settings.soundEnabled,
                                vibrationEnabled = settings.vibrationEnabled
                            )
                        }
                    }
                    val defaultCurrency = determineDefaultCurrency(settings?.defaultCurrency)
                    val currentCurrency = _state.value.currency
                    if (currentCurrency == Currency.XMID && currentCurrency != defaultCurrency) {
                        // For example, with no saved currency, zero XMID and a positive USDT
                        // balance, this switches to USDT.
                        setCurrency(defaultCurrency)
                        AppLog.logTaggedSecondary(
                            TAG,
                            "✅ Set default currency: ${defaultCurrency.name} (from settings: ${settings?.defaultCurrency?.name ?: "none"}, balance checked)"
                        )
                    } else if (currentCurrency == Currency.XMID && currentCurrency == defaultCurrency) {
                        AppLog.logTaggedSecondary(
                            TAG,
                            "✅ Default currency is already XMID (from settings: ${settings?.defaultCurrency?.name ?: "none"}, balance checked)"
                        )
                    }
                    AppLog.logTaggedSecondary(
                        TAG,
                        "✅ Loaded game settings: sound=${settings?.soundEnabled ?: true}, vibration=${settings?.vibrationEnabled ?: true}, currency=${defaultCurrency.name}"
                    )
                },
                onFailure = {
                    val defaultCurrency = determineDefaultCurrency(settingsCurrency = null)
                    if (_state.value.currency == Currency.XMID) {
                        setCurrency(defaultCurrency)
                    }
                }
            )
        } catch (_: Exception) {
            // Same fallback as onFailure, for thrown exceptions.
            val defaultCurrency = determineDefaultCurrency(settingsCurrency = null)
            if (_state.value.currency == Currency.XMID) {
                setCurrency(defaultCurrency)
            }
        }
    }

    internal suspend fun refreshCryptoBalance() {
        val result = loadBalance.loadAll()
        result.onSuccess { snapshot ->
            val currency = _state.value.currency
            // A currency with no matching item gets a zero balance.
            val balance = snapshot.items.find { it.currency.name.equals(currency.name, ignoreCase = true) }?.balance
                ?: BigDecimal.ZERO
            // found uses BigDecimal equality, which checks scale, so a balance of 0.00 logs
            // found=true.
            AppLog.logTagged(TAG, "Refreshing balance: currency=${currency.name}, found=${balance != BigDecimal.ZERO}, balance=$balance")
            _state.update { it.copy(balance = balance, isLoadingBalance = false) }
        }
        result.onFailure { error ->
            val isCancellation = error is CancellationException
            // On failure, only the loading flag is cleared and the previous balance is kept.
            _state.update { state -> state.copy(isLoadingBalance = false) }
        }
    }
}
