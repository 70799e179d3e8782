/*
 * Event recording a change to a user's bet in a round: the amount before, the amount after and
 * whether the change was a cancellation. equals, hashCode and toString use all five fields in
 * declaration order.
 */
package app.model;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerBetUpdated extends PlayerEvent {
  public final String roundId;
  public final String userId;
  public final BigDecimal previousBetAmount;
  public final BigDecimal newBetAmount;
  public final boolean wasCancelled;

  /**
   * Only roundId and userId are checked for null. Both amounts may be null, which hashCode maps to
   * 0.
   */
  public PlayerBetUpdated(String roundId, String userId, BigDecimal previousBetAmount, BigDecimal newBetAmount, boolean wasCancelled) {
    super();
    Intrinsics.checkNotNullParameter(roundId, "roundId");
    Intrinsics.checkNotNullParameter(userId, "userId");
    this.roundId = roundId;
    this.userId = userId;
    this.previousBetAmount = previousBetAmount;
    this.newBetAmount = newBetAmount;
    this.wasCancelled = wasCancelled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof PlayerBetUpdated)) {
      return Boolean.FALSE;
    } else {
      PlayerBetUpdated that = (PlayerBetUpdated)other;
      if (!Intrinsics.areEqual(this.roundId, that.roundId)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.userId, that.userId)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.previousBetAmount, that.previousBetAmount)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.newBetAmount, that.newBetAmount)) {
        return Boolean.FALSE;
      } else {
        // wasCancelled is compared last and directly, so two otherwise identical updates differ
        // when only one is a cancellation.
        return this.wasCancelled == that.wasCancelled;
      }
    }
  }

  @Override
  public int hashCode() {
    // Builds h = ((roundHash*31 + userHash)*31 + prevHash)*31 + newHash, then h*31 +
    // Boolean.hashCode(wasCancelled). The local fieldHash is reused for both amounts, so it has to
    // be reassigned before each use, as done here.
    int result = this.roundId.hashCode();
    result = (this.userId.hashCode() + result * 31) * 31;
    BigDecimal amountValue = this.previousBetAmount;
    int fieldHash;
    if (amountValue == null) {
      fieldHash = 0;
    } else {
      fieldHash = amountValue.hashCode();
    }

    result = (result + fieldHash) * 31;
    amountValue = this.newBetAmount;
    if (amountValue == null) {
      fieldHash = 0;
    } else {
      fieldHash = amountValue.hashCode();
    }

    return Boolean.hashCode(this.wasCancelled) + (result + fieldHash) * 31;
  }

  @Override
  public String toString() {
    return new StringBuilder("PlayerBetUpdated(roundId=").append(this.roundId).append(", userId=").append(this.userId).append(", previousBetAmount=").append(this.previousBetAmount).append(", newBetAmount=").append(this.newBetAmount).append(", wasCancelled=").append(this.wasCancelled).append(")").toString();
  }
}
