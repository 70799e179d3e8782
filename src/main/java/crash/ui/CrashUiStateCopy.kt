package crash.ui

import app.model.CashOutResult
import app.model.CrashRound
import app.model.Currency
import java.math.BigDecimal

/**
 * A copy of the crash screen state with the named fields replaced, built through CrashUiState's
 * constructor; the view model and its bodies change a few fields and keep the others.
 */
fun CrashUiState.copy(
    balance: BigDecimal = this.balance,
    isLoadingBalance: Boolean = this.isLoadingBalance,
    currency: Currency = this.currency,
    betAmount: BigDecimal = this.betAmount,
    pendingBetAmount: BigDecimal? = this.pendingBetAmount,
    isConnecting: Boolean = this.isConnecting,
    isConnected: Boolean = this.isConnected,
    sessionId: String? = this.sessionId,
    currentRound: CrashRound? = this.currentRound,
    currentMultiplier: BigDecimal = this.currentMultiplier,
    hasBet: Boolean = this.hasBet,
    isPlacingBet: Boolean = this.isPlacingBet,
    canCashOut: Boolean = this.canCashOut,
    isCashingOut: Boolean = this.isCashingOut,
    lastCashOut: CashOutResult? = this.lastCashOut,
    lastWins: List<BigDecimal> = this.lastWins,
    otherPlayersWins: List<BigDecimal> = this.otherPlayersWins,
    error: String? = this.error,
    bettingCountdownSeconds: Int? = this.bettingCountdownSeconds,
    bettingEndsAtUnix: Long? = this.bettingEndsAtUnix,
    serverTimeOffset: Long = this.serverTimeOffset,
    runningAtUnix: Long? = this.runningAtUnix,
    isLoadingRound: Boolean = this.isLoadingRound,
    soundEnabled: Boolean = this.soundEnabled,
    vibrationEnabled: Boolean = this.vibrationEnabled,
    showSetDefaultCurrencyDialog: Currency? = this.showSetDefaultCurrencyDialog,
    pendingCurrency: Currency? = this.pendingCurrency,
    pendingSoundEnabled: Boolean? = this.pendingSoundEnabled,
    pendingVibrationEnabled: Boolean? = this.pendingVibrationEnabled,
): CrashUiState = CrashUiState(
    balance, isLoadingBalance, currency, betAmount, pendingBetAmount, isConnecting, isConnected, sessionId, currentRound, currentMultiplier, hasBet, isPlacingBet, canCashOut, isCashingOut, lastCashOut, lastWins, otherPlayersWins, error, bettingCountdownSeconds, bettingEndsAtUnix, serverTimeOffset, runningAtUnix, isLoadingRound, soundEnabled, vibrationEnabled, showSetDefaultCurrencyDialog, pendingCurrency, pendingSoundEnabled, pendingVibrationEnabled,
)
