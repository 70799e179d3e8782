/*
 * Gives MinerUiState and MinerGameState Kotlin-style copies, so one field can be changed while the
 * rest carry over. A nested change takes two calls, for example state.copy(gameState =
 * state.gameState.copy(coins = 5)). The arguments go to the constructors by position, so any
 * change to a constructor's parameter order must be matched here. Neighbouring parameters of the
 * same type, such as soundEnabled and vibrationEnabled, would swap without any error if the order
 * slipped.
 */
package app.miner.ui

import app.model.Currency
import app.model.MidasExchangeRate
import app.model.UpgradeType

/**
 * The copy Kotlin callers use on the Java state classes: named arguments, every one defaulting to
 * the current value, built through their constructors.
 */
fun MinerUiState.copy(
    gameState: MinerGameState = this.gameState,
    showUpgrades: Boolean = this.showUpgrades,
    showPause: Boolean = this.showPause,
    error: String? = this.error,
    lastTapResult: TapResult? = this.lastTapResult,
    soundEnabled: Boolean = this.soundEnabled,
    vibrationEnabled: Boolean = this.vibrationEnabled,
    pendingSoundEnabled: Boolean? = this.pendingSoundEnabled,
    pendingVibrationEnabled: Boolean? = this.pendingVibrationEnabled,
    isConnecting: Boolean = this.isConnecting,
    isConnected: Boolean = this.isConnected,
    sessionId: String? = this.sessionId,
    currency: Currency = this.currency,
    showExchangeDialog: Boolean = this.showExchangeDialog,
    exchangeRate: MidasExchangeRate? = this.exchangeRate,
): MinerUiState = MinerUiState(
    gameState,
    showUpgrades,
    showPause,
    error,
    lastTapResult,
    soundEnabled,
    vibrationEnabled,
    pendingSoundEnabled,
    pendingVibrationEnabled,
    isConnecting,
    isConnected,
    sessionId,
    currency,
    showExchangeDialog,
    exchangeRate,
)

/**
 * The outer copy never reaches into gameState, so game-field changes go through this copy.
 * activeVeins and upgrades are passed to the constructor exactly as given.
 */
fun MinerGameState.copy(
    coins: Int = this.coins,
    combo: Int = this.combo,
    level: Int = this.level,
    experience: Int = this.experience,
    experienceToNextLevel: Int = this.experienceToNextLevel,
    activeVeins: List<Vein> = this.activeVeins,
    upgrades: Map<UpgradeType, Upgrade> = this.upgrades,
    comboShieldCharges: Int = this.comboShieldCharges,
    totalTaps: Int = this.totalTaps,
    perfectTaps: Int = this.perfectTaps,
    totalVeinsTapped: Int = this.totalVeinsTapped,
    isPaused: Boolean = this.isPaused,
    isGameActive: Boolean = this.isGameActive,
): MinerGameState = MinerGameState(
    coins,
    combo,
    level,
    experience,
    experienceToNextLevel,
    activeVeins,
    upgrades,
    comboShieldCharges,
    totalTaps,
    perfectTaps,
    totalVeinsTapped,
    isPaused,
    isGameActive,
)
