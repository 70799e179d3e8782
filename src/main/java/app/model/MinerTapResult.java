/*
 * Immutable result of one tap in the miner game: round and vein identifiers, vein type and speed
 * rating strings, reward figures, combo and experience counters, level, resulting balance and
 * server seed hash. The five strings are required non-null, while rewardAmount and newBalance may
 * be null. equals, hashCode and toString cover all thirteen fields, so two results match only when
 * every value agrees.
 */
package app.model;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class MinerTapResult {
    public final String roundId;
    public final String veinId;
    public final String veinType;
    public final String speedRating;
    public final int finalReward;
    public final BigDecimal rewardAmount;
    public final int combo;
    public final int experience;
    public final int totalExperience;
    public final int level;
    public final int experienceToNextLevel;
    public final BigDecimal newBalance;
    public final String serverSeedHash;

    /**
     * The integers carry no range checks; combo, experience, level and reward values are stored as
     * given, negatives included.
     */
    public MinerTapResult(String roundId, String veinId, String veinType, String speedRating, int finalReward, BigDecimal rewardAmount, int combo, int experience, int totalExperience, int level, int experienceToNextLevel, BigDecimal newBalance, String serverSeedHash) {
        Intrinsics.checkNotNullParameter(roundId, "roundId");
        Intrinsics.checkNotNullParameter(veinId, "veinId");
        Intrinsics.checkNotNullParameter(veinType, "veinType");
        Intrinsics.checkNotNullParameter(speedRating, "speedRating");
        Intrinsics.checkNotNullParameter(serverSeedHash, "serverSeedHash");
        this.roundId = roundId;
        this.veinId = veinId;
        this.veinType = veinType;
        this.speedRating = speedRating;
        this.finalReward = finalReward;
        this.rewardAmount = rewardAmount;
        this.combo = combo;
        this.experience = experience;
        this.totalExperience = totalExperience;
        this.level = level;
        this.experienceToNextLevel = experienceToNextLevel;
        this.newBalance = newBalance;
        this.serverSeedHash = serverSeedHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinerTapResult)) {
            return false;
        }
        // rewardAmount and newBalance are compared with BigDecimal.equals, which counts scale, so
        // amounts 10 and 10.0 make two otherwise identical results unequal.
        MinerTapResult minerTapResult = (MinerTapResult) obj;
        // Compares every field, the integers directly and the rest through Intrinsics.areEqual.
        if (Intrinsics.areEqual(this.roundId, minerTapResult.roundId) && Intrinsics.areEqual(this.veinId, minerTapResult.veinId) && Intrinsics.areEqual(this.veinType, minerTapResult.veinType) && Intrinsics.areEqual(this.speedRating, minerTapResult.speedRating) && this.finalReward == minerTapResult.finalReward && Intrinsics.areEqual(this.rewardAmount, minerTapResult.rewardAmount) && this.combo == minerTapResult.combo && this.experience == minerTapResult.experience && this.totalExperience == minerTapResult.totalExperience && this.level == minerTapResult.level && this.experienceToNextLevel == minerTapResult.experienceToNextLevel && Intrinsics.areEqual(this.newBalance, minerTapResult.newBalance) && Intrinsics.areEqual(this.serverSeedHash, minerTapResult.serverSeedHash)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is built in two stages. b folds roundId, veinId, veinType, speedRating and
        // finalReward as (h + hash) * 31 from the left. The return adds rewardAmount and then each
        // remaining field the same way, with 0 for a null rewardAmount or newBalance.
        int b = (Integer.hashCode(this.finalReward) + (this.speedRating.hashCode() + (this.veinType.hashCode() + (this.veinId.hashCode() + this.roundId.hashCode() * 31) * 31) * 31) * 31) * 31;
        BigDecimal bigDecimal = this.rewardAmount;
        return this.serverSeedHash.hashCode() + ((this.newBalance == null ? 0 : this.newBalance.hashCode()) + (Integer.hashCode(this.experienceToNextLevel) + (Integer.hashCode(this.level) + (Integer.hashCode(this.totalExperience) + (Integer.hashCode(this.experience) + (Integer.hashCode(this.combo) + (b + (bigDecimal == null ? 0 : bigDecimal.hashCode())) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Appends every field in declaration order; null amounts print as null.
        StringBuilder sb = new StringBuilder("MinerTapResult(roundId=");
        sb.append(this.roundId);
        sb.append(", veinId=");
        sb.append(this.veinId);
        sb.append(", veinType=");
        sb.append(this.veinType);
        sb.append(", speedRating=");
        sb.append(this.speedRating);
        sb.append(", finalReward=");
        sb.append(this.finalReward);
        sb.append(", rewardAmount=");
        sb.append(this.rewardAmount);
        sb.append(", combo=");
        sb.append(this.combo);
        sb.append(", experience=");
        sb.append(this.experience);
        sb.append(", totalExperience=");
        sb.append(this.totalExperience);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", experienceToNextLevel=");
        sb.append(this.experienceToNextLevel);
        sb.append(", newBalance=");
        sb.append(this.newBalance);
        sb.append(", serverSeedHash=");
        return sb.append(this.serverSeedHash).append(")").toString();
    }
}
