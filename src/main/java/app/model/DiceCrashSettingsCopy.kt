package app.model

/**
 * Copies of the dice and crash settings with the named values replaced, built through their
 * constructors; callers change one setting and keep the others.
 */
fun DiceGameSettings.copy(
    soundEnabled: Boolean = this.soundEnabled,
    vibrationEnabled: Boolean = this.vibrationEnabled,
    defaultCurrency: Currency? = this.defaultCurrency,
): DiceGameSettings = DiceGameSettings(soundEnabled, vibrationEnabled, defaultCurrency)

fun CrashGameSettings.copy(
    soundEnabled: Boolean = this.soundEnabled,
    vibrationEnabled: Boolean = this.vibrationEnabled,
    defaultCurrency: Currency? = this.defaultCurrency,
): CrashGameSettings = CrashGameSettings(soundEnabled, vibrationEnabled, defaultCurrency)
