/*
 * Immutable pair of sound and vibration flags for the miner game, with equals and hashCode over
 * both flags.
 */
package app.model;

public final class MinerGameSettings {
    public final boolean soundEnabled;
    public final boolean vibrationEnabled;

    public MinerGameSettings(boolean soundEnabled, boolean vibrationEnabled) {
        this.soundEnabled = soundEnabled;
        this.vibrationEnabled = vibrationEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinerGameSettings)) {
            return false;
        }
        MinerGameSettings minerGameSettings = (MinerGameSettings) obj;
        if (this.soundEnabled == minerGameSettings.soundEnabled && this.vibrationEnabled == minerGameSettings.vibrationEnabled) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The result is soundHash * 31 + vibrationHash, with 1231 for true and 1237 for false;
        // sound on and vibration off gives 1231 * 31 + 1237 = 39398.
        int i = Boolean.hashCode(this.soundEnabled) * 31;
        return Boolean.hashCode(this.vibrationEnabled) + i;
    }

    @Override
    public final String toString() {
        return "MinerGameSettings(soundEnabled=" + this.soundEnabled + ", vibrationEnabled=" + this.vibrationEnabled + ")";
    }
}
