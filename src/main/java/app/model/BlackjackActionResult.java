/*
 * Carries the outcome of one blackjack action: round id, both hands, round status, three flags for
 * which follow-up moves are offered, the result with win amount and new balance, and a server seed
 * hash. Instances are plain field holders. equals, hashCode and toString each walk all eleven
 * fields in declaration order and must be kept in step when a field is added or reordered.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class BlackjackActionResult {
  public final String roundId;
  public final BlackjackHand playerHand;
  public final BlackjackHand dealerHand;
  public final BlackjackStatus status;
  public final boolean canDoubleDown;
  public final boolean canSplit;
  public final boolean canSurrender;
  public final BlackjackResult result;
  public final BigDecimal winAmount;
  public final BigDecimal newBalance;
  public final String serverSeedHash;

  /**
   * roundId, status and serverSeedHash are rejected with an exception when null. The hands,
   * result, winAmount and newBalance may be null.
   */
  public BlackjackActionResult(String roundId, BlackjackHand playerHand, BlackjackHand dealerHand, BlackjackStatus status, boolean canDoubleDown, boolean canSplit, boolean canSurrender, BlackjackResult result, BigDecimal winAmount, BigDecimal newBalance, String serverSeedHash) {
    Intrinsics.checkNotNullParameter(roundId, "roundId");
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(serverSeedHash, "serverSeedHash");
    this.roundId = roundId;
    this.playerHand = playerHand;
    this.dealerHand = dealerHand;
    this.status = status;
    this.canDoubleDown = canDoubleDown;
    this.canSplit = canSplit;
    this.canSurrender = canSurrender;
    this.result = result;
    this.winAmount = winAmount;
    this.newBalance = newBalance;
    this.serverSeedHash = serverSeedHash;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof BlackjackActionResult)) {
      return Boolean.FALSE;
    } else {
      BlackjackActionResult that = (BlackjackActionResult)other;
      if (!Intrinsics.areEqual(this.roundId, that.roundId)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.playerHand, that.playerHand)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.dealerHand, that.dealerHand)) {
        return Boolean.FALSE;
      } else if (this.status != that.status) {
        return Boolean.FALSE;
      } else if (this.canDoubleDown != that.canDoubleDown) {
        return Boolean.FALSE;
      } else if (this.canSplit != that.canSplit) {
        return Boolean.FALSE;
      } else if (this.canSurrender != that.canSurrender) {
        return Boolean.FALSE;
      } else if (this.result != that.result) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.winAmount, that.winAmount)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.newBalance, that.newBalance)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.serverSeedHash, that.serverSeedHash)) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    }
  }

  @Override
  public int hashCode() {
    // Each step computes h = h*31 + fieldHash, with null references hashing to 0. Booleans use
    // Boolean.hashCode, which gives 1231 for true and 1237 for false, so flipping only canSplit
    // from false to true changes that step's addend by -6 before the later multiplications.
    int hash = this.roundId.hashCode();
    hash = (hash * 31 + (this.playerHand == null ? 0 : this.playerHand.hashCode())) * 31;
    hash = (hash + (this.dealerHand == null ? 0 : this.dealerHand.hashCode())) * 31;
    hash = (hash + this.status.hashCode()) * 31;
    hash = (Boolean.hashCode(this.canDoubleDown) + hash) * 31;
    hash = (Boolean.hashCode(this.canSplit) + hash) * 31;
    hash = (Boolean.hashCode(this.canSurrender) + hash) * 31;
    BlackjackResult resultValue = this.result;
    int resultHash;
    if (resultValue == null) {
      resultHash = 0;
    } else {
      resultHash = resultValue.hashCode();
    }

    // Adds the result hash first as (hash + resultHash) * 31, then adds winAmount. The grouping
    // differs from the neighbouring lines but keeps the same h*31 + next order.
    hash = ((this.winAmount == null ? 0 : this.winAmount.hashCode()) + (hash + resultHash) * 31) * 31;
    hash = ((this.newBalance == null ? 0 : this.newBalance.hashCode()) + hash) * 31;
    return this.serverSeedHash.hashCode() + hash;
  }

  @Override
  public String toString() {
    return new StringBuilder("BlackjackActionResult(roundId=").append(this.roundId).append(", playerHand=").append(this.playerHand).append(", dealerHand=").append(this.dealerHand).append(", status=").append(this.status).append(", canDoubleDown=").append(this.canDoubleDown).append(", canSplit=").append(this.canSplit).append(", canSurrender=").append(this.canSurrender).append(", result=").append(this.result).append(", winAmount=").append(this.winAmount).append(", newBalance=").append(this.newBalance).append(", serverSeedHash=").append(this.serverSeedHash).append(")").toString();
  }
}
