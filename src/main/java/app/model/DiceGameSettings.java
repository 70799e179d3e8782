/*
 * Immutable dice-game preferences: sound and vibration flags plus an optional default currency.
 * The no-argument constructor gives both flags true and no currency. copy derives a changed
 * instance from an existing one, with a mask choosing which values to keep. equals and hashCode
 * agree on all three fields and treat a null currency as a value of its own.
 */
package app.model;


public final class DiceGameSettings {
    public final boolean soundEnabled;
    public final boolean vibrationEnabled;
    public final Currency defaultCurrency;

    public DiceGameSettings() {
        this(true, true, null);
    }

    public DiceGameSettings(boolean soundEnabled, boolean vibrationEnabled, Currency currency) {
        this.soundEnabled = soundEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.defaultCurrency = currency;
    }

    // Each set bit of mask takes that value from the given settings instead of the argument.
    public static DiceGameSettings copy(DiceGameSettings diceGameSettings, boolean soundEnabled, boolean vibrationEnabled, Currency currency, int mask) {
        // Bits are 1 soundEnabled, 2 vibrationEnabled and 4 defaultCurrency. Example: mask 6 keeps
        // the stored vibration flag and currency and takes soundEnabled from the argument, so
        // copy(s, false, x, y, 6) only turns sound off.
        if ((mask & 1) != 0) {
            soundEnabled = diceGameSettings.soundEnabled;
        }
        if ((mask & 2) != 0) {
            vibrationEnabled = diceGameSettings.vibrationEnabled;
        }
        if ((mask & 4) != 0) {
            currency = diceGameSettings.defaultCurrency;
        }
        return new DiceGameSettings(soundEnabled, vibrationEnabled, currency);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiceGameSettings)) {
            return false;
        }
        DiceGameSettings diceGameSettings = (DiceGameSettings) obj;
        // defaultCurrency is compared by reference, so two settings with null currencies match
        // each other.
        if (this.soundEnabled == diceGameSettings.soundEnabled && this.vibrationEnabled == diceGameSettings.vibrationEnabled && this.defaultCurrency == diceGameSettings.defaultCurrency) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and a null currency adds 0, so
        // the default settings hash to (1231 * 31 + 1237) * 31.
        int i = Boolean.hashCode(this.soundEnabled) * 31;
        int i4 = (Boolean.hashCode(this.vibrationEnabled) + i) * 31;
        Currency currency = this.defaultCurrency;
        return i4 + (currency == null ? 0 : currency.hashCode());
    }

    @Override
    public final String toString() {
        boolean soundEnabled = this.soundEnabled;
        boolean vibrationEnabled = this.vibrationEnabled;
        Currency currency = this.defaultCurrency;
        StringBuilder sb = new StringBuilder("DiceGameSettings(soundEnabled=");
        sb.append(soundEnabled);
        sb.append(", vibrationEnabled=");
        sb.append(vibrationEnabled);
        sb.append(", defaultCurrency=");
        sb.append(currency);
        sb.append(")");
        return sb.toString();
    }
}
