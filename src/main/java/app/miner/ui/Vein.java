/*
 * One vein on the mining field: id, type, a packed screen position, a lifetime in seconds, a base
 * reward, the spawn time in epoch milliseconds, and whether it has been tapped. copy returns the
 * same vein with only the tapped flag replaced, and isExpired measures the wall clock against
 * spawnTime and lifetime. equals and hashCode cover all seven fields, so a tapped and an untapped
 * copy of one vein are unequal.
 */
package app.miner.ui;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

public final class Vein {
    public final String id;
    public final VeinType type;
    /**
     * position holds a Compose Offset packed into a long. It is compared and hashed as that long,
     * and printed as the Offset it packs.
     */
    public final long position;
    public final float lifetime;
    public final int baseReward;
    /**
     * Must come from the same clock isExpired reads, System.currentTimeMillis, since it is
     * subtracted from that value.
     */
    public final long spawnTime;
    public final boolean isTapped;

    public Vein(String id, VeinType type, long position, float lifetime, int baseReward, long spawnTime, boolean isTapped) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.type = type;
        this.position = position;
        this.lifetime = lifetime;
        this.baseReward = baseReward;
        this.spawnTime = spawnTime;
        this.isTapped = isTapped;
    }

    /**
     * Static; copies six fields from vein and takes isTapped from the argument. For example,
     * copy(v, true) returns v's vein marked as tapped while v itself stays unchanged; it fails if
     * v's type is null.
     */
    public static Vein copy(Vein vein, boolean isTapped) {
        long position = vein.position;
        float lifetime = vein.lifetime;
        int baseReward = vein.baseReward;
        long spawnTime = vein.spawnTime;
        String id = vein.id;
        Intrinsics.checkNotNullParameter(id, "id");
        VeinType type = vein.type;
        Intrinsics.checkNotNullParameter(type, "type");
        return new Vein(id, type, position, lifetime, baseReward, spawnTime, isTapped);
    }

    /* Whether the vein's lifetime (in seconds) has run out since it spawned. */
    public final boolean isExpired() {
        // Example: lifetime 3.0 with spawnTime 2500 ms ago gives elapsed 2.5 and remaining 0.5, so
        // the vein is not expired; at 3000 ms remaining is 0 and it is expired. A spawnTime later
        // than now makes elapsed negative, so the vein is not expired.
        float elapsedSeconds = (System.currentTimeMillis() - this.spawnTime) / 1000.0F;
        // Remaining time is clamped at zero; the vein counts as expired as soon as it reaches zero
        // and stays so afterwards.
        return RangesKt.coerceAtLeast(this.lifetime - elapsedSeconds, 0.0F) <= 0.0F;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Vein)) {
            return false;
        }
        Vein vein = (Vein) obj;
        String ownId = this.id;
        String otherId = vein.id;
        if (!Intrinsics.areEqual(ownId, otherId)) {
            return false;
        }
        if (this.type != vein.type) {
            return false;
        }
        // The packed longs are compared bit for bit, so positions whose floats differ only as 0.0f
        // versus -0.0f count as different.
        if (this.position != vein.position) {
            return false;
        }
        if (Float.compare(this.lifetime, vein.lifetime) != 0) {
            return false;
        }
        if (this.baseReward != vein.baseReward) {
            return false;
        }
        if (this.spawnTime != vein.spawnTime) {
            return false;
        }
        if (this.isTapped != vein.isTapped) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // 31-based hash in declaration order, consistent with equals; position is hashed as its
        // raw long.
        return Boolean.hashCode(this.isTapped) + (Long.hashCode(this.spawnTime) + (Integer.hashCode(this.baseReward) + (Float.hashCode(this.lifetime) + (Long.hashCode(this.position) + ((this.type.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        // position is an Offset packed into a long: x in the high 32 bits, y in the low 32.
        String positionText = "Offset(" + Float.intBitsToFloat((int) (this.position >> 32)) + ", " + Float.intBitsToFloat((int) this.position) + ")";
        StringBuilder sb = new StringBuilder("Vein(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", position=");
        sb.append(positionText);
        sb.append(", lifetime=");
        sb.append(this.lifetime);
        sb.append(", baseReward=");
        sb.append(this.baseReward);
        sb.append(", spawnTime=");
        sb.append(this.spawnTime);
        sb.append(", isTapped=");
        sb.append(this.isTapped);
        sb.append(')');
        return sb.toString();
    }
}
