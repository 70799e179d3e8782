/*
 * Immutable snapshot of one game's progress: coins, combo, level and experience, the veins on
 * screen, owned upgrades by type, shield charges, tap counters, and the pause and active flags.
 * Nothing is changed in place; copy$default builds the next snapshot from an old one plus a
 * bitmask that picks which fields to keep. equals and hashCode cover all thirteen fields by value.
 * So two snapshots built separately from the same numbers, list and map compare equal.
 */
package app.miner.ui;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MinerGameState {
    public final int coins;
    public final int combo;
    public final int level;
    public final int experience;
    public final int experienceToNextLevel;
    /**
     * Stored as passed in, without a copy, so the snapshot is only as fixed as the list the caller
     * hands over; equality follows List.equals, where vein order counts.
     */
    public final List<Vein> activeVeins;
    /**
     * Keyed by upgrade type and compared with Map.equals, so entry order never matters, only
     * matching keys and equal Upgrade values.
     */
    public final Map<app.model.UpgradeType, Upgrade> upgrades;
    public final int comboShieldCharges;
    public final int totalTaps;
    public final int perfectTaps;
    public final int totalVeinsTapped;
    public final boolean isPaused;
    public final boolean isGameActive;

    public MinerGameState(int coins, int combo, int level, int experience, int experienceToNextLevel, List<Vein> activeVeins, Map<app.model.UpgradeType, Upgrade> upgrades, int comboShieldCharges, int totalTaps, int perfectTaps, int totalVeinsTapped, boolean isPaused, boolean isGameActive) {
        // Only the list and map are null-checked; checkNotNullParameter fails at once, naming the
        // parameter, while the int and boolean fields cannot be null.
        Intrinsics.checkNotNullParameter(activeVeins, "activeVeins");
        Intrinsics.checkNotNullParameter(upgrades, "upgrades");
        this.coins = coins;
        this.combo = combo;
        this.level = level;
        this.experience = experience;
        this.experienceToNextLevel = experienceToNextLevel;
        this.activeVeins = activeVeins;
        this.upgrades = upgrades;
        this.comboShieldCharges = comboShieldCharges;
        this.totalTaps = totalTaps;
        this.perfectTaps = perfectTaps;
        this.totalVeinsTapped = totalVeinsTapped;
        this.isPaused = isPaused;
        this.isGameActive = isGameActive;
    }

    /**
     * Each set bit in mask keeps the old field and each clear bit takes the matching argument, in
     * declaration order from bit 1 for coins up to bit 4096 for isGameActive. For example, mask
     * 8191 minus 1, that is 8190, keeps everything except coins, so only newCoins is used and the
     * other arguments are ignored.
     */
    public static MinerGameState copy$default(MinerGameState minerGameState, int newCoins, int newCombo, int newLevel, int newExperience, int newExperienceToNextLevel, ArrayList newActiveVeins, Map newUpgrades, int newComboShieldCharges, int newTotalTaps, int newPerfectTaps, int newTotalVeinsTapped, boolean newIsPaused, boolean newIsGameActive, int mask) {
        int coins = (mask & 1) != 0 ? minerGameState.coins : newCoins;
        int combo = (mask & 2) != 0 ? minerGameState.combo : newCombo;
        int level = (mask & 4) != 0 ? minerGameState.level : newLevel;
        int experience = (mask & 8) != 0 ? minerGameState.experience : newExperience;
        int experienceToNextLevel = (mask & 16) != 0 ? minerGameState.experienceToNextLevel : newExperienceToNextLevel;
        List activeVeins = (mask & 32) != 0 ? minerGameState.activeVeins : newActiveVeins;
        Map upgrades = (mask & 64) != 0 ? minerGameState.upgrades : newUpgrades;
        int comboShieldCharges = (mask & 128) != 0 ? minerGameState.comboShieldCharges : newComboShieldCharges;
        int totalTaps = (mask & 256) != 0 ? minerGameState.totalTaps : newTotalTaps;
        int perfectTaps = (mask & 512) != 0 ? minerGameState.perfectTaps : newPerfectTaps;
        int totalVeinsTapped = (mask & 1024) != 0 ? minerGameState.totalVeinsTapped : newTotalVeinsTapped;
        boolean isPaused = (mask & 2048) != 0 ? minerGameState.isPaused : newIsPaused;
        boolean isGameActive = (mask & 4096) != 0 ? minerGameState.isGameActive : newIsGameActive;
        // Reading getClass on the old state makes a null state fail even when every mask bit is
        // clear and no field above was read.
        minerGameState.getClass();
        // Runs after the mask is applied, so a null list or map argument passes when its keep bit
        // is set but throws when it would be used.
        Intrinsics.checkNotNullParameter(activeVeins, "activeVeins");
        Intrinsics.checkNotNullParameter(upgrades, "upgrades");
        return new MinerGameState(coins, combo, level, experience, experienceToNextLevel, activeVeins, upgrades, comboShieldCharges, totalTaps, perfectTaps, totalVeinsTapped, isPaused, isGameActive);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinerGameState)) {
            return false;
        }
        MinerGameState other = (MinerGameState) obj;
        // Ints and booleans compare with !=, while the list and map go through areEqual, which
        // calls their equals; any single difference makes the states unequal.
        if (this.coins != other.coins || this.combo != other.combo || this.level != other.level || this.experience != other.experience || this.experienceToNextLevel != other.experienceToNextLevel || !Intrinsics.areEqual(this.activeVeins, other.activeVeins) || !Intrinsics.areEqual(this.upgrades, other.upgrades) || this.comboShieldCharges != other.comboShieldCharges || this.totalTaps != other.totalTaps || this.perfectTaps != other.perfectTaps || this.totalVeinsTapped != other.totalVeinsTapped || this.isPaused != other.isPaused || this.isGameActive != other.isGameActive) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order, coins first, multiplying by 31 between each, so
        // it stays consistent with equals; changing either method's field set without the other
        // breaks HashMap and HashSet lookups.
        return Boolean.hashCode(this.isGameActive) + (Boolean.hashCode(this.isPaused) + (Integer.hashCode(this.totalVeinsTapped) + (Integer.hashCode(this.perfectTaps) + (Integer.hashCode(this.totalTaps) + (Integer.hashCode(this.comboShieldCharges) + (this.upgrades.hashCode() + (this.activeVeins.hashCode() + (Integer.hashCode(this.experienceToNextLevel) + (Integer.hashCode(this.experience) + (Integer.hashCode(this.level) + (Integer.hashCode(this.combo) + Integer.hashCode(this.coins) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    /**
     * Lists fields in declaration order; the vein list and upgrade map print through their own
     * toString, so each Vein shows its position as an Offset.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("MinerGameState(coins=");
        sb.append(this.coins);
        sb.append(", combo=");
        sb.append(this.combo);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", experience=");
        sb.append(this.experience);
        sb.append(", experienceToNextLevel=");
        sb.append(this.experienceToNextLevel);
        sb.append(", activeVeins=");
        sb.append(this.activeVeins);
        sb.append(", upgrades=");
        sb.append(this.upgrades);
        sb.append(", comboShieldCharges=");
        sb.append(this.comboShieldCharges);
        sb.append(", totalTaps=");
        sb.append(this.totalTaps);
        sb.append(", perfectTaps=");
        sb.append(this.perfectTaps);
        sb.append(", totalVeinsTapped=");
        sb.append(this.totalVeinsTapped);
        sb.append(", isPaused=");
        sb.append(this.isPaused);
        sb.append(", isGameActive=");
        return sb.append(this.isGameActive).append(")").toString();
    }
}
