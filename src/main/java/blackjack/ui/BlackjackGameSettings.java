/*
 * Holds the blackjack sound, vibration and default-currency choices as an immutable value, with
 * data-class style copy, equality, hash and text forms.
 */
package blackjack.ui;

import app.model.Currency;

public final class BlackjackGameSettings {

    public final boolean soundEnabled;
    public final boolean vibrationEnabled;
    public final Currency defaultCurrency;

    public BlackjackGameSettings(boolean soundEnabled, boolean vibrationEnabled, Currency defaultCurrency) {
        this.soundEnabled = soundEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.defaultCurrency = defaultCurrency;
    }

    /**
     * Each mask bit makes the copy keep the source's value instead of the argument: 1 keeps sound,
     * 2 keeps vibration, 4 keeps currency. For example, mask 6 keeps vibration and currency and
     * takes soundEnabled from the argument.
     */
    public static BlackjackGameSettings copy$default(BlackjackGameSettings blackjackGameSettings, boolean soundEnabled, boolean vibrationEnabled, Currency currency, int mask) {
        if ((mask & 1) != 0) {
            soundEnabled = blackjackGameSettings.soundEnabled;
        }
        if ((mask & 2) != 0) {
            vibrationEnabled = blackjackGameSettings.vibrationEnabled;
        }
        if ((mask & 4) != 0) {
            currency = blackjackGameSettings.defaultCurrency;
        }
        return new BlackjackGameSettings(soundEnabled, vibrationEnabled, currency);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BlackjackGameSettings)) {
            return false;
        }
        BlackjackGameSettings blackjackGameSettings = (BlackjackGameSettings)object;
        if (this.soundEnabled != blackjackGameSettings.soundEnabled) return false;
        if (this.vibrationEnabled != blackjackGameSettings.vibrationEnabled) return false;
        // defaultCurrency is compared by reference, which works for enum constants and treats two
        // nulls as equal.
        if (this.defaultCurrency == blackjackGameSettings.defaultCurrency) return true;
        return false;
    }

    public int hashCode() {
        int soundHash = Boolean.hashCode(this.soundEnabled);
        int result = soundHash * 31;
        // Combines the fields in order with multiplier 31. A null currency adds 0, so hashing
        // stays consistent with equals.
        return ((Boolean.hashCode(this.vibrationEnabled) + (int)result) * (int)31 + (this.defaultCurrency == null ? 0 : this.defaultCurrency.hashCode()));
    }

    public String toString() {
        return "BlackjackGameSettings(soundEnabled=" + this.soundEnabled + ", vibrationEnabled=" + this.vibrationEnabled + ", defaultCurrency=" + this.defaultCurrency + ")";
    }

    /**
     * No-argument form: sound and vibration on, and no default currency.
     */
    public BlackjackGameSettings() {
        this(true, true, null);
    }
}
