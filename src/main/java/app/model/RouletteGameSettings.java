/*
 * Holds roulette preferences for sound, vibration and a default currency. The no-argument
 * constructor turns both toggles on with no currency. copy builds a new instance from an existing
 * one plus overrides chosen by a bit mask.
 */
package app.model;


public final class RouletteGameSettings {
  public final boolean soundEnabled;
  public final boolean vibrationEnabled;
  public final Currency defaultCurrency;

  /**
   * Delegates with both toggles true and defaultCurrency null.
   */
  public RouletteGameSettings() {
    this(true, true, null);
  }

  public RouletteGameSettings(boolean soundEnabled, boolean vibrationEnabled, Currency defaultCurrency) {
    this.soundEnabled = soundEnabled;
    this.vibrationEnabled = vibrationEnabled;
    this.defaultCurrency = defaultCurrency;
  }

  // Each set bit of defaultsMask keeps the corresponding value of settings instead of the given one.
  public static RouletteGameSettings copy(RouletteGameSettings settings, boolean soundEnabled, boolean vibrationEnabled, Currency defaultCurrency, int defaultsMask) {
    // Bit 1 selects sound, bit 2 vibration and bit 4 currency, and higher bits are ignored. With
    // mask 5, sound and currency come from settings and vibration from the argument. settings is
    // read only for set bits, so with mask 0 it is never touched.
    boolean newSoundEnabled = (defaultsMask & 1) != 0 ? settings.soundEnabled : soundEnabled;
    boolean newVibrationEnabled = (defaultsMask & 2) != 0 ? settings.vibrationEnabled : vibrationEnabled;
    Currency newDefaultCurrency = (defaultsMask & 4) != 0 ? settings.defaultCurrency : defaultCurrency;
    return new RouletteGameSettings(newSoundEnabled, newVibrationEnabled, newDefaultCurrency);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof RouletteGameSettings)) {
      return Boolean.FALSE;
    } else {
      RouletteGameSettings that = (RouletteGameSettings)other;
      if (this.soundEnabled != that.soundEnabled) {
        return Boolean.FALSE;
      } else if (this.vibrationEnabled != that.vibrationEnabled) {
        return Boolean.FALSE;
      } else if (this.defaultCurrency != that.defaultCurrency) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    }
  }

  @Override
  public int hashCode() {
    // For the defaults (true, true, null), each toggle hashes to 1231. That gives (1231 +
    // 1231*31)*31 = 1221152, plus 0 for the null currency.
    int soundHash = Boolean.hashCode(this.soundEnabled);
    int result = (Boolean.hashCode(this.vibrationEnabled) + soundHash * 31) * 31;
    Currency currencyValue = this.defaultCurrency;
    int currencyHash;
    if (currencyValue == null) {
      currencyHash = 0;
    } else {
      currencyHash = currencyValue.hashCode();
    }

    return result + currencyHash;
  }

  @Override
  public String toString() {
    return "RouletteGameSettings(soundEnabled=" + this.soundEnabled + ", vibrationEnabled=" + this.vibrationEnabled + ", defaultCurrency=" + this.defaultCurrency + ")";
  }
}
