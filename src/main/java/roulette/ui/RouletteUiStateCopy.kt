package roulette.ui

import app.model.Currency
import java.math.BigDecimal

/**
 * Copy of a [RouletteUiState] with the named fields replaced, built through its constructor, so its
 * null checks run on the new values.
 */
fun RouletteUiState.copy(
    balance: BigDecimal = this.balance,
    isLoadingBalance: Boolean = this.isLoadingBalance,
    currency: Currency = this.currency,
    pendingCurrency: Currency? = this.pendingCurrency,
    betAmount: BigDecimal = this.betAmount,
    selectedBets: Set<RouletteBet> = this.selectedBets,
    isSpinning: Boolean = this.isSpinning,
    isConnecting: Boolean = this.isConnecting,
    isConnected: Boolean = this.isConnected,
    sessionId: String? = this.sessionId,
    resultNumber: Int? = this.resultNumber,
    resultColor: String? = this.resultColor,
    winAmount: BigDecimal = this.winAmount,
    pendingBalance: BigDecimal? = this.pendingBalance,
    lastResults: List<Int> = this.lastResults,
    lastWins: List<BigDecimal> = this.lastWins,
    spinId: Int = this.spinId,
    error: String? = this.error,
    soundEnabled: Boolean = this.soundEnabled,
    vibrationEnabled: Boolean = this.vibrationEnabled,
    pendingSoundEnabled: Boolean? = this.pendingSoundEnabled,
    pendingVibrationEnabled: Boolean? = this.pendingVibrationEnabled,
    showSetDefaultCurrencyDialog: Currency? = this.showSetDefaultCurrencyDialog,
): RouletteUiState = RouletteUiState(
    balance, isLoadingBalance, currency, pendingCurrency, betAmount, selectedBets, isSpinning,
    isConnecting, isConnected, sessionId, resultNumber, resultColor, winAmount, pendingBalance,
    lastResults, lastWins, spinId, error, soundEnabled, vibrationEnabled, pendingSoundEnabled,
    pendingVibrationEnabled, showSetDefaultCurrencyDialog,
)
