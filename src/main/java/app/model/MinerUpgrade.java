/*
 * Immutable pairing of an upgrade type with its level, compared and hashed on both values.
 */
package app.model;


public final class MinerUpgrade {
    public final UpgradeType type;
    public final int level;

    public MinerUpgrade(UpgradeType upgradeType, int level) {
        this.type = upgradeType;
        this.level = level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinerUpgrade)) {
            return false;
        }
        MinerUpgrade minerUpgrade = (MinerUpgrade) obj;
        // type is compared by reference and level as an int, so a null type matches only another
        // null type.
        if (this.type == minerUpgrade.type && this.level == minerUpgrade.level) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null type. The result is type.hashCode() * 31 + level, so level 3 adds 3 to
        // the type's scaled hash.
        return Integer.hashCode(this.level) + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("MinerUpgrade(type=").append(this.type).append(", level=").append(this.level).append(")").toString();
    }
}
