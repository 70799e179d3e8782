/*
 * Immutable crash-game settings: sound and vibration toggles plus an optional default currency.
 * The no-argument constructor turns both toggles on and sets no currency. The static copy builds a
 * changed instance field by field from a bit mask.
 */
package app.model;


public final class CrashGameSettings {
    public final boolean soundEnabled;
    public final boolean vibrationEnabled;
    public final Currency defaultCurrency;

    public CrashGameSettings() {
        // The default instance (true, true, null) hashes to (1231*31 + 1231)*31 + 0 = 1221152.
        this(true, true, null);
    }

    public CrashGameSettings(boolean soundEnabled, boolean vibrationEnabled, Currency defaultCurrency) {
        this.soundEnabled = soundEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.defaultCurrency = defaultCurrency;
    }

    // A set bit in mask keeps the value from settings instead of the given one.
    public static CrashGameSettings copy(CrashGameSettings settings, boolean soundEnabled, boolean vibrationEnabled, Currency defaultCurrency, int mask) {
        // Bit 1 is sound, bit 2 vibration and bit 4 currency. Mask 5 keeps sound and currency from
        // settings and takes vibrationEnabled from the argument. Mask 7 yields an equal copy, and
        // mask 0 uses all three arguments.
        boolean newSoundEnabled = (mask & 1) != 0 ? settings.soundEnabled : soundEnabled;
        boolean newVibrationEnabled = (mask & 2) != 0 ? settings.vibrationEnabled : vibrationEnabled;
        Currency newDefaultCurrency = (mask & 4) != 0 ? settings.defaultCurrency : defaultCurrency;
        return new CrashGameSettings(newSoundEnabled, newVibrationEnabled, newDefaultCurrency);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CrashGameSettings)) return false;
        CrashGameSettings other = (CrashGameSettings) o;
        if (this.soundEnabled != other.soundEnabled) return false;
        if (vibrationEnabled != other.vibrationEnabled) return false;
        // Currency is compared by reference, so a null currency equals only another null.
        if (defaultCurrency != other.defaultCurrency) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Boolean.hashCode(soundEnabled) * 31;
        int result = (Boolean.hashCode(vibrationEnabled) + i) * 31;
        Currency currency = defaultCurrency;
        // A null currency adds 0, so hashCode never dereferences a missing currency.
        return result + (currency == null ? 0 : currency.hashCode());
    }

    @Override
    public final String toString() {
        return "CrashGameSettings(soundEnabled=" + soundEnabled + ", vibrationEnabled=" + vibrationEnabled + ", defaultCurrency=" + defaultCurrency + ")";
    }
}
