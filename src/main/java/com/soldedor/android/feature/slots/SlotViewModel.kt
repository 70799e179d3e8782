/*
 * Holds the slot screen's whole UI state in one MutableStateFlow and exposes it read-only as
 * state. Creating the view model starts several jobs: it loads profile settings and picks a
 * currency, loads the balance, observes setting changes, applies balance events from
 * gameRepository, and connects. A spin runs in two steps: spin() checks the connection and balance
 * and launches the request, and onSpinComplete, called when the animation ends, applies the
 * result, passes the balance through wsBalanceBuffer and may schedule the next auto spin. Session,
 * currency-switch and settings work is handed to helper objects in the slots package that take
 * this view model as an argument.
 */
package com.soldedor.android.feature.slots

import app.auth.AllItemsLoader
import app.balance.BalanceBuffer
import app.i18n.AppLog
import app.model.ConnectionState
import app.model.Currency
import slots.SymbolTable
import app.price.CurrencyPriceStore
import app.repository.AuthRepository
import app.repository.GameRepository
import app.util.betPresetsFor
import app.update.ErrorMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import slots.AutoSpinDelay
import slots.ClearSessionEffect
import slots.ObserveGameSettingsLambda
import slots.SessionLoader
import slots.SessionStartEffect
import slots.SlotUiState
import slots.StartSessionLambda
import slots.SwitchCurrencyCoroutine
import slots.copy
import slots.saveDefaultCurrency
import slots.saveSoundEnabled
import slots.spinRequestCoroutine
import slots.vibrationSettingCoroutine

/**
 * gameRepository, authRepository, wsBalanceBuffer and _state are internal rather than private, so
 * any code in the same module can reach them, including the helper objects that receive this view
 * model.
 */
@HiltViewModel
class SlotViewModel @Inject constructor(
    internal val gameRepository: GameRepository,
    private val loadBalance: AllItemsLoader,
    private val currencyPriceStore: CurrencyPriceStore,
    internal val authRepository: AuthRepository,
) : ViewModel() {
    companion object {
        private const val TAG = "SlotViewModel"
    }

    /**
     * Sits between pushed balance events and spins: reconcile may return null to hold a value
     * back, adjust is applied to the balance when a spin completes, and a full balance load clears
     * it.
     */
    @JvmField
    internal val wsBalanceBuffer = BalanceBuffer()

    /**
     * The starting state has a zero balance with isLoadingBalance true until refreshCryptoBalance
     * finishes. It uses XMID as the currency, which loadGameSettings reads as "no currency chosen
     * yet".
     */
    @JvmField
    internal val _state = MutableStateFlow(
        SlotUiState(
            BigDecimal.ZERO,  // balance
            true,  // isLoadingBalance
            Currency.XMID,  // currency
            null,  // pendingCurrency
            BigDecimal("1"),  // betAmount
            5,  // linesCount
            false, false, false, false,  // isSpinning, isAutoSpin, isConnecting, isConnected
            null,  // sessionId
            SymbolTable.entries.toTypedArray().let { symbols ->
                List(3) { List(3) {
                    // Each of the nine cells gets its own random symbol, so two instances usually
                    // start with different reels.
                    symbols.random()
                } }
            },
            null, null,  // pendingReels, lastResult
            0,  // spinId
            emptyList<BigDecimal>(),  // lastWins
            null,  // error
            true,  // soundEnabled
            true,  // vibrationEnabled
            null, null,  // pendingSoundEnabled, pendingVibrationEnabled
            null  // showSetDefaultCurrencyDialog
        )
    )
    val state: StateFlow<SlotUiState> = _state.asStateFlow()

    /**
     * Holds only the delayed launch of the next auto spin; toggleAutoSpin(false) and onCleared
     * cancel it.
     */
    private var autoSpinJob: Job? = null

    /**
     * The four launches run independently, so profile settings and the balance load may finish in
     * either order. connect() runs at once, while isConnected and isConnecting are still false.
     */
    init {
        viewModelScope.launch { loadGameSettings() }
        viewModelScope.launch { refreshCryptoBalance() }
        viewModelScope.launch { ObserveGameSettingsLambda(this@SlotViewModel)() }
        viewModelScope.launch {
            // As BalanceUpdateCollector's slots case: a balance of another currency is ignored, and
            // one pushed during a spin is held until onSpinComplete merges the buffer.
            gameRepository.eventResponseFlow.collect { balance ->
                val state = _state.value
                // The event's currency string must match the enum name exactly, unlike the
                // case-insensitive lookups in the balance loads.
                if (balance.currency != state.currency.name) return@collect
                val newBalance = wsBalanceBuffer.reconcile(balance.amount, state.isSpinning) ?: return@collect
                _state.update { it.copy(balance = newBalance) }
            }
        }
        connect()
    }

    /**
     * Определяет дефолтную валюту: если не указана в настройках, берет XMID с балансом или валюту с максимальным балансом.
     */
    suspend fun determineDefaultCurrency(settingsCurrency: Currency?): Currency {
        // Если дефолтная валюта указана в настройках, используем её
        if (settingsCurrency != null) {
            AppLog.logTagged(TAG, "🎯 Using currency from settings: ${settingsCurrency.name}")
            return settingsCurrency
        }

        // Если дефолтная валюта не указана, проверяем баланс
        loadBalance.loadAll().fold(
            onSuccess = { balanceSummary ->
                val currencyBalances = Currency.entries.associateWith { currency ->
                    balanceSummary.items
                        .firstOrNull { balanceItem -> balanceItem.currency.name.equals(currency.name, ignoreCase = true) }
                        ?.balance ?: BigDecimal.ZERO
                }

                // Сначала проверяем XMID
                val xmidBalance = currencyBalances[Currency.XMID] ?: BigDecimal.ZERO
                if (xmidBalance > BigDecimal.ZERO) {
                    AppLog.logTagged(TAG, "🎯 Using XMID (balance: $xmidBalance)")
                    return Currency.XMID
                }

                // Если XMID = 0, ищем валюту с максимальным балансом
                val maxBalanceEntry = currencyBalances.maxByOrNull { entry -> entry.value }
                if (maxBalanceEntry != null && maxBalanceEntry.value > BigDecimal.ZERO) {
                    AppLog.logTagged(TAG, "🎯 Using currency with max balance: ${maxBalanceEntry.key.name} (balance: ${maxBalanceEntry.value})")
                    return maxBalanceEntry.key
                }
            },
            onFailure = { }
        )

        // Если все нули или не удалось загрузить баланс, используем XMID как fallback
        return Currency.XMID
    }

    /**
     * Every path, whether the profile loads, the load fails or an exception is thrown, ends by
     * choosing a currency. A path switches currency only while the state still shows XMID, so a
     * currency the user has already picked is kept.
     */
    suspend fun loadGameSettings() {
        try {
            // Загружаем настройки из профиля
            val profileResult = authRepository.getProfile()

            if (profileResult.isSuccess) {
                val profile = profileResult.getOrThrow()
                // settings stays null when the profile has no gameSettings, which leaves sound and
                // vibration at their current values.
                val settings = profile.gameSettings?.let { ErrorMapper.parseSlotSettings(it) }

                // Устанавливаем soundEnabled и vibrationEnabled из настроек пользователя
                if (settings != null) {
                    _state.update {
                        it.copy(
                            soundEnabled = settings.soundEnabled,
                            vibrationEnabled = settings.vibrationEnabled
                        )
                    }
                }

                // Определяем дефолтную валюту из настроек или по балансу
                val defaultCurrency = determineDefaultCurrency(settings?.defaultCurrency)
                // Used only in the log lines, with "none" when the settings name no currency.
                val settingsCurrencyName = settings?.defaultCurrency?.name ?: "none"
                // Устанавливаем валюту только если она еще не установлена
                if (_state.value.currency == Currency.XMID && _state.value.currency != defaultCurrency) {
                    setCurrency(defaultCurrency)
                    AppLog.logTaggedSecondary(TAG, "✅ Set default currency: ${defaultCurrency.name} (from settings: $settingsCurrencyName, balance checked)")
                } else if (_state.value.currency == Currency.XMID && _state.value.currency == defaultCurrency) {
                    AppLog.logTaggedSecondary(TAG, "✅ Default currency is already XMID (from settings: $settingsCurrencyName, balance checked)")
                }

                AppLog.logTaggedSecondary(TAG, "✅ Loaded game settings: sound=${settings?.soundEnabled ?: true}, vibration=${settings?.vibrationEnabled ?: true}, currency=${defaultCurrency.name}")
            } else {
                // Если не удалось загрузить настройки, определяем дефолтную валюту по балансу
                val defaultCurrency = determineDefaultCurrency(null)
                // Устанавливаем валюту только если она еще не установлена
                if (_state.value.currency == Currency.XMID) {
                    setCurrency(defaultCurrency)
                }
            }
        } catch (e: Exception) {
            // При любой ошибке определяем дефолтную валюту по балансу
            val defaultCurrency = determineDefaultCurrency(null)
            if (_state.value.currency == Currency.XMID) {
                setCurrency(defaultCurrency)
            }
        }
    }

    /**
     * Устанавливает валюту по умолчанию.
     */
    fun setDefaultCurrency(currency: Currency) {
        viewModelScope.launch {
            saveDefaultCurrency(currency)
        }
    }

    /**
     * Получает дефолтную ставку для указанной валюты (первую из пресетов).
     */
    fun getDefaultBet(currency: Currency): java.math.BigDecimal {
        // The preset list depends on the currency and its unit USD price. An empty list gives a
        // bet of one.
        val unitUsd = currencyPriceStore.priceFor(currency)
        val presets = betPresetsFor(currency, unitUsd)
        return presets.firstOrNull() ?: java.math.BigDecimal.ONE
    }

    /**
     * Синхронизация с актуальным балансом.
     */
    suspend fun refreshCryptoBalance() {
        // The currency is read when the load completes, not when it starts. A currency absent from
        // the summary shows a zero balance. On failure, the old balance stays and only the loading
        // flag is cleared.
        loadBalance.loadAll().fold(
            onSuccess = { balanceSummary ->
                val currency = _state.value.currency
                val currencyBalance = balanceSummary.items
                    .firstOrNull { it.currency.name.equals(currency.name, ignoreCase = true) }
                    ?.balance ?: BigDecimal.ZERO

                AppLog.logTagged(TAG, "Refreshing balance: currency=${currency.name}, found=${currencyBalance != BigDecimal.ZERO}, balance=$currencyBalance")
                AppLog.logTagged(TAG, "Available balances: ${balanceSummary.items.map { "${it.currency.name}=${it.balance}" }}")
                wsBalanceBuffer.clear()
                _state.update { it.copy(balance = currencyBalance, isLoadingBalance = false) }
            },
            onFailure = {
                _state.update { it.copy(isLoadingBalance = false) }
            }
        )
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    fun setCurrency(currency: Currency) {
        val curr = _state.value.currency
        if (currency == curr) return

        // The session id, the old bet and the old presets must all be read before the state update
        // below, because the betPresets getter reads whatever currency is then in the state.
        val sessionId = _state.value.sessionId
        val oldBet = _state.value.betAmount

        // Сохраняем индекс текущей ставки (не значение — values меняются),
        // чтобы при переключении на другую валюту выставить ту же позицию пресета.
        val oldPresets = betPresets
        // compareTo ignores scale, so a bet of 5.00 matches a preset of 5. A bet that matches no
        // preset gives -1, which is raised to 0, the first preset.
        val oldIndex = oldPresets.indexOfFirst { it.compareTo(oldBet) == 0 }.coerceAtLeast(0)

        // For example, old presets [1, 5, 10] and a bet of 5 give index 1, so new presets [0.001,
        // 0.005, 0.01] give 0.005. If the new list is shorter, the first preset is used, or one if
        // the list is empty.
        val convertedBet = run {
            val newPresets = betPresetsFor(currency, currencyPriceStore.priceFor(currency))
            newPresets.getOrElse(oldIndex) { newPresets.firstOrNull() ?: java.math.BigDecimal.ONE }
        }

        _state.update { it.copy(
            currency = currency,
            pendingCurrency = currency, // Показываем сразу выбранную валюту
            betAmount = convertedBet
        ) }

        viewModelScope.launch { SwitchCurrencyCoroutine(this@SlotViewModel, sessionId, currency).run(this) }
    }

    fun setBetAmount(amount: BigDecimal) {
        _state.update { it.copy(betAmount = amount) }
    }

    fun setLinesCount(lines: Int) {
        // For example, 0 becomes 1 and 9 becomes 5.
        _state.update { it.copy(linesCount = lines.coerceIn(1, 5)) }
    }

    fun setSoundEnabled(enabled: Boolean) {
        // Only the pending field changes at once, and soundEnabled keeps the profile value until the
        // save, which runs in the background, has stored the new one.
        _state.update { it.copy(pendingSoundEnabled = enabled) }
        viewModelScope.launch { saveSoundEnabled(enabled) }
    }

    // Отклонить установку валюты по умолчанию
    fun dismissSetDefaultCurrencyDialog() {
        _state.update { it.copy(showSetDefaultCurrencyDialog = null) }
    }

    /**
     * If the repository reports Connected and there is no session, it only starts a session. While
     * the UI shows connected or connecting, it does nothing if the repository is Connecting or
     * already has a session. Every other case, for example the UI showing connected while the
     * repository state is something else, launches SessionStartEffect.
     */
    fun connect() {
        val ui = _state.value
        val realStatus = gameRepository.connectionStateFlow.value
        // Соединение есть, но сессии нет — открываем новую.
        if (realStatus == ConnectionState.Connected && ui.sessionId == null) {
            startSession()
            return
        }
        if (ui.isConnected || ui.isConnecting) {
            when (realStatus) {
                ConnectionState.Connected -> {
                    if (ui.sessionId != null) return
                    startSession()
                    return
                }
                ConnectionState.Connecting -> return
                else -> Unit
            }
        }
        viewModelScope.launch { SessionStartEffect(this@SlotViewModel)(this) }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any delayed next spin before the session is ended.
        autoSpinJob?.cancel()
        val sessionId = _state.value.sessionId
        // viewModelScope is already cancelled here, so a separate IO scope lets the session end.
        // The session id is read before the launch.
        CoroutineScope(Dispatchers.IO).launch(block = SessionLoader(sessionId, this))
    }

    /**
     * Without a connection or session, this only triggers connect(); the spin is not queued and
     * must be requested again.
     */
    fun spin() {
        val state = _state.value
        if (!state.isConnected || state.sessionId == null) {
            connect()
            return
        }
        // A total bet equal to the balance is allowed.
        if (state.totalBet() > state.balance) return
        if (state.isSpinning) return
        // The request gets the snapshot taken above, the same one the checks used.
        viewModelScope.launch { spinRequestCoroutine(state) }
    }

    fun startSession() {
        viewModelScope.launch { StartSessionLambda(this@SlotViewModel).invoke(this) }
    }

    fun disconnect() {
        viewModelScope.launch { ClearSessionEffect(this@SlotViewModel)(this) }
    }

    fun showSetDefaultCurrencyDialog(currency: Currency) {
        _state.update { it.copy(showSetDefaultCurrencyDialog = currency) }
    }

    fun confirmSetDefaultCurrency() {
        // The currency is read before the dismiss call, because dismissing clears this field.
        val currency = _state.value.showSetDefaultCurrencyDialog ?: return
        dismissSetDefaultCurrencyDialog()
        setDefaultCurrency(currency)
    }

    fun setVibrationEnabled(enabled: Boolean) {
        _state.update { it.copy(pendingVibrationEnabled = enabled) }
        viewModelScope.launch { vibrationSettingCoroutine(enabled) }
    }

    /**
     * Turning auto spin on while a spin is running does not start another; onSpinComplete
     * continues the chain because isAutoSpin is then true. Turning it off cancels only the pending
     * delay, so a spin already running still finishes.
     */
    fun toggleAutoSpin() {
        val next = !_state.value.isAutoSpin
        _state.update { it.copy(isAutoSpin = next) }
        if (next && !_state.value.isSpinning) {
            spin()
        } else if (!next) {
            autoSpinJob?.cancel()
        }
    }

    /**
     * Recomputed on every read from the current currency and its price; nothing is cached.
     */
    val betPresets: List<BigDecimal>
        get() {
            val currency = _state.value.currency
            return betPresetsFor(currency, currencyPriceStore.priceFor(currency))
        }

    /**
     * Завершение анимации спина — применяет результат и, если включён автоспин, запускает следующий.
     */
    fun onSpinComplete() {
        val state = _state.value
        val result = state.lastResult
        val reels = state.pendingReels

        // In this branch the reels on screen are kept and no auto spin is scheduled.
        if (result == null || reels == null) {
            // Нет результата — применяем баланс из UI-модели и снимаем флаг спина.
            val balance = wsBalanceBuffer.adjust(state.balance)
            _state.update { it.copy(balance = balance, isSpinning = false, pendingReels = null) }
            return
        }

        // The server's new balance goes through the same adjust step that the branch above applies
        // to the current balance.
        val balance = wsBalanceBuffer.adjust(result.newBalance)
        val win = result.totalWin

        // lastWins keeps the 10 most recent positive wins: with 10 stored, an 11th win drops the
        // oldest. A zero win leaves the list unchanged.
        _state.update { s ->
            val newWins = if (win > BigDecimal.ZERO) {
                (s.lastWins + listOf(win)).takeLast(10)
            } else s.lastWins
            s.copy(
                isSpinning = false,
                balance = balance,
                currentReels = reels,
                pendingReels = null,
                lastWins = newWins
            )
        }

        // Reads the state after the update, so the check uses the adjusted balance. When the
        // balance no longer covers the total bet, auto spin turns itself off.
        if (_state.value.isAutoSpin && (_state.value.balance >= _state.value.totalBet())) {
            autoSpinJob = viewModelScope.launch(block = AutoSpinDelay(this))
        } else {
            _state.update { it.copy(isAutoSpin = false) }
        }
    }
}
