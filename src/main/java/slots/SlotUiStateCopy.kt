package slots

import app.model.Currency
import app.model.ReelSymbol
import app.model.SlotSpinResult
import java.math.BigDecimal

/**
 * Copy of a [SlotUiState] with the named fields replaced, built through its constructor, so its
 * null checks run on the new values.
 */
fun SlotUiState.copy(
    balance: BigDecimal = this.balance,
    isLoadingBalance: Boolean = this.isLoadingBalance,
    currency: Currency = this.currency,
    pendingCurrency: Currency? = this.pendingCurrency,
    betAmount: BigDecimal = this.betAmount,
    linesCount: Int = this.linesCount,
    isSpinning: Boolean = this.isSpinning,
    isAutoSpin: Boolean = this.isAutoSpin,
    isConnecting: Boolean = this.isConnecting,
    isConnected: Boolean = this.isConnected,
    sessionId: String? = this.sessionId,
    currentReels: List<List<ReelSymbol>> = this.currentReels,
    pendingReels: List<List<ReelSymbol>>? = this.pendingReels,
    lastResult: SlotSpinResult? = this.lastResult,
    spinId: Int = this.spinId,
    lastWins: List<BigDecimal> = this.lastWins,
    error: String? = this.error,
    soundEnabled: Boolean = this.soundEnabled,
    vibrationEnabled: Boolean = this.vibrationEnabled,
    pendingSoundEnabled: Boolean? = this.pendingSoundEnabled,
    pendingVibrationEnabled: Boolean? = this.pendingVibrationEnabled,
    showSetDefaultCurrencyDialog: Currency? = this.showSetDefaultCurrencyDialog,
): SlotUiState = SlotUiState(
    balance, isLoadingBalance, currency, pendingCurrency, betAmount, linesCount, isSpinning,
    isAutoSpin, isConnecting, isConnected, sessionId, currentReels, pendingReels, lastResult, spinId,
    lastWins, error, soundEnabled, vibrationEnabled, pendingSoundEnabled, pendingVibrationEnabled,
    showSetDefaultCurrencyDialog,
)
