/*
 * Event object recording a bet placed in a round by a user, with equality and hashing over its
 * three own fields.
 */
package app.model;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerBetPlaced extends PlayerEvent {
  public final String roundId;
  public final String userId;
  public final BigDecimal betAmount;

  /**
   * roundId and userId are required, and betAmount may be null. Any state held by the superclass
   * is not considered by equals or hashCode below.
   */
  public PlayerBetPlaced(String roundId, String userId, BigDecimal betAmount) {
    super();
    Intrinsics.checkNotNullParameter(roundId, "roundId");
    Intrinsics.checkNotNullParameter(userId, "userId");
    this.roundId = roundId;
    this.userId = userId;
    this.betAmount = betAmount;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof PlayerBetPlaced)) {
      return Boolean.FALSE;
    } else {
      PlayerBetPlaced that = (PlayerBetPlaced)other;
      if (!Intrinsics.areEqual(this.roundId, that.roundId)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.userId, that.userId)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.betAmount, that.betAmount)) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.roundId.hashCode();
    // Computes (roundHash*31 + userHash)*31 + betHash, with 0 for a null bet. Bets differing only
    // in scale, such as 5 and 5.0, are unequal.
    return (this.betAmount == null ? 0 : this.betAmount.hashCode()) + (this.userId.hashCode() + result * 31) * 31;
  }

  @Override
  public String toString() {
    return "PlayerBetPlaced(roundId=" + this.roundId + ", userId=" + this.userId + ", betAmount=" + this.betAmount + ")";
  }
}
