/*
 * Event recording that a user cashed out of a round at a given multiplier with a given win,
 * compared and hashed over those four fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class PlayerCashedOut extends PlayerEvent {
  public final String roundId;
  public final String userId;
  public final BigDecimal cashOutMultiplier;
  public final BigDecimal winAmount;

  /**
   * roundId and userId must be non-null. The multiplier and winAmount are accepted as null.
   */
  public PlayerCashedOut(String roundId, String userId, BigDecimal cashOutMultiplier, BigDecimal winAmount) {
    super();
    Intrinsics.checkNotNullParameter(roundId, "roundId");
    Intrinsics.checkNotNullParameter(userId, "userId");
    this.roundId = roundId;
    this.userId = userId;
    this.cashOutMultiplier = cashOutMultiplier;
    this.winAmount = winAmount;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof PlayerCashedOut)) {
      return Boolean.FALSE;
    } else {
      PlayerCashedOut that = (PlayerCashedOut)other;
      if (!Intrinsics.areEqual(this.roundId, that.roundId)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.userId, that.userId)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.cashOutMultiplier, that.cashOutMultiplier)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.winAmount, that.winAmount)) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.roundId.hashCode();
    // Folds as ((roundHash*31 + userHash)*31 + multiplierHash)*31 + winHash, with null amounts
    // hashing to 0. A multiplier of 2 versus 2.00 gives unequal events because BigDecimal equality
    // includes scale.
    result = ((this.cashOutMultiplier == null ? 0 : this.cashOutMultiplier.hashCode()) + (this.userId.hashCode() + result * 31) * 31) * 31;
    return (this.winAmount == null ? 0 : this.winAmount.hashCode()) + result;
  }

  @Override
  public String toString() {
    return "PlayerCashedOut(roundId=" + this.roundId + ", userId=" + this.userId + ", cashOutMultiplier=" + this.cashOutMultiplier + ", winAmount=" + this.winAmount + ")";
  }
}
