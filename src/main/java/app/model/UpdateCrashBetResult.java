/*
 * Returns the outcome of changing a crash-round bet: the previous and new stake, the balance
 * afterwards, a server seed hash and whether the bet was cancelled. Equality, hashing and text
 * each cover all six fields in declaration order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class UpdateCrashBetResult {
  public final String roundId;
  public final BigDecimal previousBetAmount;
  public final BigDecimal newBetAmount;
  public final BigDecimal newBalance;
  public final String serverSeedHash;
  public final boolean wasCancelled;

  /**
   * roundId and serverSeedHash are required, and the three amounts may be null.
   */
  public UpdateCrashBetResult(String roundId, BigDecimal previousBetAmount, BigDecimal newBetAmount, BigDecimal newBalance, String serverSeedHash, boolean wasCancelled) {
    Intrinsics.checkNotNullParameter(roundId, "roundId");
    Intrinsics.checkNotNullParameter(serverSeedHash, "serverSeedHash");
    this.roundId = roundId;
    this.previousBetAmount = previousBetAmount;
    this.newBetAmount = newBetAmount;
    this.newBalance = newBalance;
    this.serverSeedHash = serverSeedHash;
    this.wasCancelled = wasCancelled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof UpdateCrashBetResult)) {
      return Boolean.FALSE;
    } else {
      UpdateCrashBetResult that = (UpdateCrashBetResult)other;
      if (!Intrinsics.areEqual(this.roundId, that.roundId)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.previousBetAmount, that.previousBetAmount)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.newBetAmount, that.newBetAmount)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.newBalance, that.newBalance)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.serverSeedHash, that.serverSeedHash)) {
        return Boolean.FALSE;
      } else {
        // The flag is checked last, so a cancelled and a non-cancelled result with the same
        // amounts are unequal.
        return this.wasCancelled == that.wasCancelled;
      }
    }
  }

  @Override
  public int hashCode() {
    // Folds h*31 + next over roundId, previousBetAmount, newBetAmount, newBalance, serverSeedHash
    // and wasCancelled, with null amounts counting as 0. fieldHash is reused for the first two
    // amounts, and newBalance is hashed inline.
    int result = this.roundId.hashCode();
    BigDecimal amountValue = this.previousBetAmount;
    int fieldHash;
    if (amountValue == null) {
      fieldHash = 0;
    } else {
      fieldHash = amountValue.hashCode();
    }

    result = (result * 31 + fieldHash) * 31;
    amountValue = this.newBetAmount;
    if (amountValue == null) {
      fieldHash = 0;
    } else {
      fieldHash = amountValue.hashCode();
    }

    result = ((this.newBalance == null ? 0 : this.newBalance.hashCode()) + (result + fieldHash) * 31) * 31;
    result = (this.serverSeedHash.hashCode() + result) * 31;
    return Boolean.hashCode(this.wasCancelled) + result;
  }

  @Override
  public String toString() {
    return "UpdateCrashBetResult(roundId=" + this.roundId + ", previousBetAmount=" + this.previousBetAmount + ", newBetAmount=" + this.newBetAmount + ", newBalance=" + this.newBalance + ", serverSeedHash=" + this.serverSeedHash + ", wasCancelled=" + this.wasCancelled + ")";
  }
}
