package blackjack.ui

import app.model.BlackjackRound
import app.model.Currency
import java.math.BigDecimal

/**
 * The copy Kotlin callers use on the Java state class: named arguments, every one defaulting to the
 * current value, built through its constructor.
 */
fun BlackjackUiState.copy(
    balance: BigDecimal = this.balance,
    isLoadingBalance: Boolean = this.isLoadingBalance,
    currency: Currency = this.currency,
    pendingCurrency: Currency? = this.pendingCurrency,
    betAmount: BigDecimal = this.betAmount,
    isConnecting: Boolean = this.isConnecting,
    isConnected: Boolean = this.isConnected,
    sessionId: String? = this.sessionId,
    currentRound: BlackjackRound? = this.currentRound,
    isProcessing: Boolean = this.isProcessing,
    error: String? = this.error,
    soundEnabled: Boolean = this.soundEnabled,
    vibrationEnabled: Boolean = this.vibrationEnabled,
    pendingSoundEnabled: Boolean? = this.pendingSoundEnabled,
    pendingVibrationEnabled: Boolean? = this.pendingVibrationEnabled,
    showSetDefaultCurrencyDialog: Currency? = this.showSetDefaultCurrencyDialog,
): BlackjackUiState = BlackjackUiState(
    balance,
    isLoadingBalance,
    currency,
    pendingCurrency,
    betAmount,
    isConnecting,
    isConnected,
    sessionId,
    currentRound,
    isProcessing,
    error,
    soundEnabled,
    vibrationEnabled,
    pendingSoundEnabled,
    pendingVibrationEnabled,
    showSetDefaultCurrencyDialog,
)
