package app.model

/**
 * Copies of the roulette and slots settings with the named values replaced, built through their
 * constructors; callers change one setting and keep the others.
 */
fun RouletteGameSettings.copy(
    soundEnabled: Boolean = this.soundEnabled,
    vibrationEnabled: Boolean = this.vibrationEnabled,
    defaultCurrency: Currency? = this.defaultCurrency,
): RouletteGameSettings = RouletteGameSettings(soundEnabled, vibrationEnabled, defaultCurrency)

fun SlotGameSettings.copy(
    soundEnabled: Boolean = this.soundEnabled,
    vibrationEnabled: Boolean = this.vibrationEnabled,
    defaultCurrency: Currency? = this.defaultCurrency,
): SlotGameSettings = SlotGameSettings(soundEnabled, vibrationEnabled, defaultCurrency)
