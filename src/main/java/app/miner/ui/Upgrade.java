/*
 * One upgrade's state: its type, current level and cost. Instances are compared and hashed by
 * value on all three fields, so a changed level or cost counts as a different upgrade.
 */
package app.miner.ui;

import kotlin.jvm.internal.Intrinsics;
import app.model.UpgradeType;

public final class Upgrade {
    public final UpgradeType type;
    public final int level;
    public final int cost;

    public Upgrade(UpgradeType type, int level, int cost) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.level = level;
        this.cost = cost;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Upgrade)) {
            return false;
        }
        Upgrade other = (Upgrade) obj;
        UpgradeType upgradeType = other.type;
        UpgradeType upgradeType2 = this.type;
        // type is compared by identity, and the level and cost checks run only once it matches.
        if (upgradeType2 != upgradeType) {
            return false;
        }
        if (this.level != other.level) {
            return false;
        }
        return this.cost == other.cost;
    }

    public int hashCode() {
        // 31-based hash over type, level and cost in that order, matching equals.
        return Integer.hashCode(this.cost) + (Integer.hashCode(this.level) + this.type.hashCode() * 31) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Upgrade(type=");
        sb.append(this.type);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", cost=");
        return sb.append(this.cost).append(")").toString();
    }
}
