/*
 * Immutable outcome of one dice roll: the round id, rolled value, target, bet direction, win flag,
 * win amount, resulting balance and server seed hash. Only roundId, direction and serverSeedHash
 * are checked for null. The four BigDecimal fields may be null, and equals, hashCode and toString
 * all accept that. equals compares every field, so two results match only when all eight agree.
 */
package app.model;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class DiceRollResult {
    public final String roundId;
    public final BigDecimal roll;
    public final BigDecimal target;
    public final BetDirection direction;
    public final boolean isWin;
    public final BigDecimal winAmount;
    public final BigDecimal newBalance;
    public final String serverSeedHash;

    public DiceRollResult(String roundId, BigDecimal roll, BigDecimal target, BetDirection direction, boolean isWin, BigDecimal winAmount, BigDecimal newBalance, String serverSeedHash) {
        Intrinsics.checkNotNullParameter(roundId, "roundId");
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(serverSeedHash, "serverSeedHash");
        this.roundId = roundId;
        this.roll = roll;
        this.target = target;
        this.direction = direction;
        this.isWin = isWin;
        this.winAmount = winAmount;
        this.newBalance = newBalance;
        this.serverSeedHash = serverSeedHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiceRollResult)) {
            return false;
        }
        DiceRollResult diceRollResult = (DiceRollResult) obj;
        // The BigDecimal fields are compared with equals through Intrinsics.areEqual, which counts
        // scale: a roll of 50.0 and one of 50.00 make the results unequal. direction is compared
        // by reference.
        if (Intrinsics.areEqual(this.roundId, diceRollResult.roundId) && Intrinsics.areEqual(this.roll, diceRollResult.roll) && Intrinsics.areEqual(this.target, diceRollResult.target) && this.direction == diceRollResult.direction && this.isWin == diceRollResult.isWin && Intrinsics.areEqual(this.winAmount, diceRollResult.winAmount) && Intrinsics.areEqual(this.newBalance, diceRollResult.newBalance) && Intrinsics.areEqual(this.serverSeedHash, diceRollResult.serverSeedHash)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Read from the innermost term outward: start with roundId.hashCode(), then for each later
        // field multiply by 31 and add its hash, using 0 for a null BigDecimal. isWin contributes
        // 1231 or 1237 through Boolean.hashCode.
        return this.serverSeedHash.hashCode() + ((this.newBalance == null ? 0 : this.newBalance.hashCode()) + ((this.winAmount == null ? 0 : this.winAmount.hashCode()) + (Boolean.hashCode(this.isWin) + (this.direction.hashCode() + ((this.target == null ? 0 : this.target.hashCode()) + ((this.roll == null ? 0 : this.roll.hashCode()) + this.roundId.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Reads the fields into locals first, then emits them in declaration order; null amounts
        // print as null.
        String str = this.roundId;
        BigDecimal bigDecimal = this.roll;
        BigDecimal bigDecimal2 = this.target;
        BetDirection betDirection = this.direction;
        boolean isWin = this.isWin;
        BigDecimal bigDecimal3 = this.winAmount;
        BigDecimal bigDecimal4 = this.newBalance;
        String str2 = this.serverSeedHash;
        StringBuilder sb = new StringBuilder("DiceRollResult(roundId=");
        sb.append(str);
        sb.append(", roll=");
        sb.append(bigDecimal);
        sb.append(", target=");
        sb.append(bigDecimal2);
        sb.append(", direction=");
        sb.append(betDirection);
        sb.append(", isWin=");
        sb.append(isWin);
        sb.append(", winAmount=");
        sb.append(bigDecimal3);
        sb.append(", newBalance=");
        sb.append(bigDecimal4);
        sb.append(", serverSeedHash=");
        return sb.append(str2).append(")").toString();
    }
}
