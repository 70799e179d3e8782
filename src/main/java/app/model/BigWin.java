/*
 * Holds one large-win record as final fields: identifier, player name, game type, bet, win,
 * multiplier and time. equals, hashCode and toString all cover the seven fields in the same order,
 * so a change to the field set needs all three updated together.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;
import java.time.Instant;

public final class BigWin {
  public final String id;
  public final String playerName;
  public final GameType gameType;
  public final BigDecimal betAmount;
  public final BigDecimal winAmount;
  public final BigDecimal multiplier;
  public final Instant createdAt;

  /**
   * id, playerName and gameType are rejected with an exception when null. The amounts, the
   * multiplier and createdAt may be null, and equals and hashCode tolerate that.
   */
  public BigWin(String id, String playerName, GameType gameType, BigDecimal betAmount, BigDecimal winAmount, BigDecimal multiplier, Instant createdAt) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(playerName, "playerName");
    Intrinsics.checkNotNullParameter(gameType, "gameType");
    this.id = id;
    this.playerName = playerName;
    this.gameType = gameType;
    this.betAmount = betAmount;
    this.winAmount = winAmount;
    this.multiplier = multiplier;
    this.createdAt = createdAt;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof BigWin)) {
      return Boolean.FALSE;
    } else {
      BigWin that = (BigWin)other;
      if (!Intrinsics.areEqual(this.id, that.id)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.playerName, that.playerName)) {
        return Boolean.FALSE;
      } else if (this.gameType != that.gameType) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.betAmount, that.betAmount)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.winAmount, that.winAmount)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.multiplier, that.multiplier)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    }
  }

  @Override
  public int hashCode() {
    // Folds left to right starting from h = id hash, and each step is h = h*31 + next. The
    // nullable BigDecimal and Instant fields contribute 0 when null. BigDecimal hashes depend on
    // scale, so multipliers of 2.5 and 2.50 hash and compare differently.
    int result = this.id.hashCode();
    result = ((this.playerName.hashCode() + result * 31) * 31 + this.gameType.hashCode()) * 31;
    result = ((this.betAmount == null ? 0 : this.betAmount.hashCode()) + result) * 31;
    result = ((this.winAmount == null ? 0 : this.winAmount.hashCode()) + result) * 31;
    result = ((this.multiplier == null ? 0 : this.multiplier.hashCode()) + result) * 31;
    return (this.createdAt == null ? 0 : this.createdAt.hashCode()) + result;
  }

  @Override
  public String toString() {
    return "BigWin(id=" + this.id + ", playerName=" + this.playerName + ", gameType=" + this.gameType + ", betAmount=" + this.betAmount + ", winAmount=" + this.winAmount + ", multiplier=" + this.multiplier + ", createdAt=" + this.createdAt + ")";
  }
}
