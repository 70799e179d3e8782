package app.model;

import checks.ObjectChecks;
import hashing.NumberHashing;
import helpers.ComposeHelpers;
import java.math.BigDecimal;

/**
 * Outcome of buying a miner upgrade. success and errorMessage are part of equality along with the
 * new level, cost and balance.
 */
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
        // The balance and message go through ObjectChecks, while upgradeType is compared by
        // reference.
        if (!ObjectChecks.areEqual(newMidasBalance, other.newMidasBalance)) return false;
        if (success != other.success) return false;
        if (!ObjectChecks.areEqual(errorMessage, other.errorMessage)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // upgradeType is dereferenced, so it must be non-null. errorMessage may be null and then
        // adds 0. Fields fold in declaration order with factor 31, so reordering them changes
        // every hash.
        int i = upgradeType.hashCode() * 31;
        int level = androidx.compose.animation.core.b_2.b(newLevel, i, 31);
        int costHash = androidx.compose.animation.core.b_2.b(cost, level, 31);
        int balanceHash = NumberHashing.hashValue(newMidasBalance, costHash, 31);
        int successHash = ComposeHelpers.hashBoolean(success, balanceHash, 31);
        String message = errorMessage;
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
        return ComposeHelpers.finishWithString(builder, errorMessage, ")");
    }
}
