/*
 * Immutable outcome of buying a miner upgrade: the upgrade type, the level reached, an integer
 * cost, the resulting balance, a success flag and an optional error text. equals and hashCode both
 * walk the same six fields in declaration order, so adding a field means updating both.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class BuyMinerUpgradeResult {
    public final UpgradeType upgradeType;
    public final int newLevel;
    public final int cost;
    public final BigDecimal newMidasBalance;
    public final boolean success;
    public final String errorMessage;

    public BuyMinerUpgradeResult(UpgradeType upgradeType, int newLevel, int cost, BigDecimal newMidasBalance, boolean success, String errorMessage) {
        this.upgradeType = upgradeType;
        this.newLevel = newLevel;
        this.cost = cost;
        this.newMidasBalance = newMidasBalance;
        this.success = success;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BuyMinerUpgradeResult)) return false;
        BuyMinerUpgradeResult other = (BuyMinerUpgradeResult) o;
        if (upgradeType != other.upgradeType) return false;
        if (newLevel != other.newLevel) return false;
        if (cost != other.cost) return false;
        // The balance and message go through Intrinsics.areEqual, while upgradeType is compared by
        // reference.
        if (!Intrinsics.areEqual(newMidasBalance, other.newMidasBalance)) return false;
        if (success != other.success) return false;
        // errorMessage may be null on either side, and two nulls count as equal.
        if (!Intrinsics.areEqual(errorMessage, other.errorMessage)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain: ((((type*31 + level)*31 + cost)*31 + balance)*31 +
        // success)*31 + message. upgradeType and newMidasBalance are dereferenced, so both must be
        // non-null before hashing.
        int i = upgradeType.hashCode() * 31;
        int level = (Integer.hashCode(newLevel) + i) * 31;
        int costHash = (Integer.hashCode(cost) + level) * 31;
        // BigDecimal hash and equality both include scale, so balances 1.0 and 1.00 make unequal
        // results.
        int balanceHash = (newMidasBalance.hashCode() + costHash) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping success alone
        // shifts the hash by 6*31 = 186.
        int successHash = (Boolean.hashCode(success) + balanceHash) * 31;
        String message = errorMessage;
        // A null errorMessage contributes 0, which matches the null-tolerant check in equals.
        return successHash + (message == null ? 0 : message.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BuyMinerUpgradeResult(upgradeType=");
        builder.append(upgradeType).append(", newLevel=");
        builder.append(newLevel).append(", cost=");
        builder.append(cost).append(", newMidasBalance=");
        builder.append(newMidasBalance).append(", success=");
        builder.append(success).append(", errorMessage=");
        return builder.append(errorMessage).append(")").toString();
    }
}
