/*
 * Record of one tap on a vein: which vein, the reaction time, the speed and combo multipliers, the
 * base and final reward, and the speed rating. Values are stored exactly as passed; nothing here
 * computes finalReward from the others, so the caller keeps them consistent. Equality and hashing
 * cover all seven fields.
 */
package app.miner.ui;

import kotlin.jvm.internal.Intrinsics;

public final class TapResult {
    public final String veinId;
    public final float reactionTime;
    public final float speedMultiplier;
    public final float comboMultiplier;
    public final int baseReward;
    public final int finalReward;
    public final SpeedRating speedRating;

    /**
     * Only veinId is null-checked; speedRating may arrive null, but hashCode calls
     * speedRating.hashCode(), so a result that gets hashed needs a rating.
     */
    public TapResult(String veinId, float reactionTime, float speedMultiplier, float comboMultiplier, int baseReward, int finalReward, SpeedRating speedRating) {
        Intrinsics.checkNotNullParameter(veinId, "veinId");
        this.veinId = veinId;
        this.reactionTime = reactionTime;
        this.speedMultiplier = speedMultiplier;
        this.comboMultiplier = comboMultiplier;
        this.baseReward = baseReward;
        this.finalReward = finalReward;
        this.speedRating = speedRating;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TapResult)) {
            return false;
        }
        TapResult other = (TapResult) obj;
        String otherVeinId = other.veinId;
        String ownVeinId = this.veinId;
        // Floats compare with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, unlike
        // ==; the rating is compared by identity.
        if (!Intrinsics.areEqual(ownVeinId, otherVeinId) || Float.compare(this.reactionTime, other.reactionTime) != 0 || Float.compare(this.speedMultiplier, other.speedMultiplier) != 0 || Float.compare(this.comboMultiplier, other.comboMultiplier) != 0 || this.baseReward != other.baseReward || this.finalReward != other.finalReward || this.speedRating != other.speedRating) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.veinId.hashCode() * 31;
        int combined = (Integer.hashCode(this.finalReward) + (Integer.hashCode(this.baseReward) + (Float.hashCode(this.comboMultiplier) + (Float.hashCode(this.speedMultiplier) + (Float.hashCode(this.reactionTime) + result) * 31) * 31) * 31) * 31) * 31;
        // Adds the rating's hash last, without a final multiply by 31.
        return this.speedRating.hashCode() + combined;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TapResult(veinId=");
        sb.append(this.veinId);
        sb.append(", reactionTime=");
        sb.append(this.reactionTime);
        sb.append(", speedMultiplier=");
        sb.append(this.speedMultiplier);
        sb.append(", comboMultiplier=");
        sb.append(this.comboMultiplier);
        sb.append(", baseReward=");
        sb.append(this.baseReward);
        sb.append(", finalReward=");
        sb.append(this.finalReward);
        sb.append(", speedRating=");
        sb.append(this.speedRating);
        sb.append(')');
        return sb.toString();
    }
}
