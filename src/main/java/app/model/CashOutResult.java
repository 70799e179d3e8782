/*
 * Immutable cash-out result: round id, applied multiplier, amount won and balance afterward.
 * equals compares every field null-tolerantly through Intrinsics.areEqual. hashCode dereferences
 * all four, so instances used as hash keys need non-null fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class CashOutResult {
    public final String roundId;
    public final BigDecimal cashOutMultiplier;
    public final BigDecimal winAmount;
    public final BigDecimal newBalance;

    public CashOutResult(String roundId, BigDecimal cashOutMultiplier, BigDecimal winAmount, BigDecimal newBalance) {
        this.roundId = roundId;
        this.cashOutMultiplier = cashOutMultiplier;
        this.winAmount = winAmount;
        this.newBalance = newBalance;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CashOutResult)) return false;
        CashOutResult other = (CashOutResult) o;
        if (!Intrinsics.areEqual(this.roundId, other.roundId)) return false;
        // BigDecimal.equals checks scale too, so a multiplier of 2.0 does not equal 2.00.
        if (!Intrinsics.areEqual(cashOutMultiplier, other.cashOutMultiplier)) return false;
        if (!Intrinsics.areEqual(winAmount, other.winAmount)) return false;
        if (!Intrinsics.areEqual(newBalance, other.newBalance)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The four hashes fold left to right as ((roundId*31 + multiplier)*31 + win)*31 + balance.
        int i = roundId.hashCode() * 31;
        int multHash = (cashOutMultiplier.hashCode() + i) * 31;
        int winHash = (winAmount.hashCode() + multHash) * 31;
        return newBalance.hashCode() + winHash;
    }

    @Override
    public final String toString() {
        return "CashOutResult(roundId=" + roundId + ", cashOutMultiplier=" + cashOutMultiplier + ", winAmount=" + winAmount + ", newBalance=" + newBalance + ")";
    }
}
