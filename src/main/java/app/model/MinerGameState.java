/*
 * Immutable snapshot of a miner player's progress: a balance, level and experience counters, combo
 * figures, tap tallies, shield charges and a list of upgrades. No field is null-checked, yet
 * hashCode dereferences midasBalance and upgrades, so both need values before the state is hashed.
 * equals and hashCode cover all eleven fields, the upgrade list included.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class MinerGameState {
    public final BigDecimal midasBalance;
    public final int level;
    public final int experience;
    public final int experienceToNextLevel;
    public final int combo;
    public final int totalTaps;
    public final int perfectTaps;
    public final int totalVeinsTapped;
    public final int maxCombo;
    public final int comboShieldCharges;
    public final List<MinerUpgrade> upgrades;

    /**
     * The constructor demands an ArrayList but stores that same list without copying it. Later
     * changes made through the caller's reference therefore show up in this state, its equality
     * and its hash.
     */
    public MinerGameState(BigDecimal midasBalance, int level, int experience, int experienceToNextLevel, int combo, int totalTaps, int perfectTaps, int totalVeinsTapped, int maxCombo, int comboShieldCharges, ArrayList<MinerUpgrade> upgrades) {
        this.midasBalance = midasBalance;
        this.level = level;
        this.experience = experience;
        this.experienceToNextLevel = experienceToNextLevel;
        this.combo = combo;
        this.totalTaps = totalTaps;
        this.perfectTaps = perfectTaps;
        this.totalVeinsTapped = totalVeinsTapped;
        this.maxCombo = maxCombo;
        this.comboShieldCharges = comboShieldCharges;
        this.upgrades = upgrades;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinerGameState)) {
            return false;
        }
        // Upgrade lists match only when they hold equal MinerUpgrade entries in the same order,
        // per the List.equals contract, so the same upgrades in another order make two states
        // unequal.
        MinerGameState minerGameState = (MinerGameState) obj;
        // The counters are compared directly; midasBalance and upgrades go through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.midasBalance, minerGameState.midasBalance) || this.level != minerGameState.level || this.experience != minerGameState.experience || this.experienceToNextLevel != minerGameState.experienceToNextLevel || this.combo != minerGameState.combo || this.totalTaps != minerGameState.totalTaps || this.perfectTaps != minerGameState.perfectTaps || this.totalVeinsTapped != minerGameState.totalVeinsTapped || this.maxCombo != minerGameState.maxCombo || this.comboShieldCharges != minerGameState.comboShieldCharges || !Intrinsics.areEqual(this.upgrades, minerGameState.upgrades)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from midasBalance.hashCode() and folds each later field in declaration order as h
        // * 31 + fieldHash. It ends with upgrades.hashCode(), which depends on the entries and
        // their order.
        return this.upgrades.hashCode() + (Integer.hashCode(this.comboShieldCharges) + (Integer.hashCode(this.maxCombo) + (Integer.hashCode(this.totalVeinsTapped) + (Integer.hashCode(this.perfectTaps) + (Integer.hashCode(this.totalTaps) + (Integer.hashCode(this.combo) + (Integer.hashCode(this.experienceToNextLevel) + (Integer.hashCode(this.experience) + (Integer.hashCode(this.level) + this.midasBalance.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "MinerGameState(midasBalance=" + this.midasBalance + ", level=" + this.level + ", experience=" + this.experience + ", experienceToNextLevel=" + this.experienceToNextLevel + ", combo=" + this.combo + ", totalTaps=" + this.totalTaps + ", perfectTaps=" + this.perfectTaps + ", totalVeinsTapped=" + this.totalVeinsTapped + ", maxCombo=" + this.maxCombo + ", comboShieldCharges=" + this.comboShieldCharges + ", upgrades=" + this.upgrades + ")";
    }
}
