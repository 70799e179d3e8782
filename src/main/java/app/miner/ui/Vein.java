package app.miner.ui;

import androidx.compose.ui.geometry.Offset;
import helpers.ComposeHelpers;

/**
 * Immutable vein. isTapped changes only through copy, which returns a new instance.
 */
public final class Vein {
    public final String id;
    public final VeinType type;
    /**
     * position holds a Compose Offset packed into a long. It is compared, hashed and printed
     * through Offset's _impl functions, not as a plain number.
     */
    public final long position;
    public final float lifetime;
    public final int baseReward;
    /**
     * Read against System.currentTimeMillis in isExpired, so it must be in epoch milliseconds.
     */
    public final long spawnTime;
    public final boolean isTapped;

    public Vein(String id, VeinType type, long position, float lifetime, int baseReward, long spawnTime, boolean isTapped) {
        f4.a_2.j(id, "id");
        this.id = id;
        this.type = type;
        this.position = position;
        this.lifetime = lifetime;
        this.baseReward = baseReward;
        this.spawnTime = spawnTime;
        this.isTapped = isTapped;
    }

    /**
     * Keeps every field of the source except isTapped.
     */
    public static Vein copy(Vein vein, boolean isTapped) {
        long position = vein.position;
        float lifetime = vein.lifetime;
        int baseReward = vein.baseReward;
        long spawnTime = vein.spawnTime;
        String id = vein.id;
        f4.a_2.j(id, "id");
        VeinType type = vein.type;
        f4.a_2.j(type, "type");
        return new Vein(id, type, position, lifetime, baseReward, spawnTime, isTapped);
    }

    /* Whether the vein's lifetime (in seconds) has run out since it spawned. */
    public final boolean isExpired() {
        // Spawned 2500 ms ago gives 2.5 seconds. Because currentTimeMillis follows the wall clock,
        // changing the device clock moves expiry forward or back.
        float elapsedSeconds = (System.currentTimeMillis() - this.spawnTime) / 1000.0F;
        return com.google.android.material.internal.k_2.i(this.lifetime - elapsedSeconds, 0.0F) <= 0.0F;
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
        if (!f4.a_2.b(ownId, otherId)) {
            return false;
        }
        if (this.type != vein.type) {
            return false;
        }
        if (!Offset.equals_impl0(this.position, vein.position)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0.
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
        return Boolean.hashCode(this.isTapped) + androidx.compose.material3.b_2.g(this.spawnTime, androidx.compose.animation.core.b_2.b(this.baseReward, ComposeHelpers.hashFloat(this.lifetime, (Offset.hashCode_impl(this.position) + ((this.type.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31, 31), 31), 31);
    }

    public final String toString() {
        String positionText = Offset.toString_impl(this.position);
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
