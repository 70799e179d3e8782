/*
 * Reports how one roulette bet settled: its kind and optional number, the stake, the win and
 * whether it won.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class RouletteBetResult {
  public final BetKind betType;
  public final Integer number;
  public final BigDecimal amount;
  public final BigDecimal win;
  public final boolean isWin;

  /**
   * betType is required; number, amount and win may be null.
   */
  public RouletteBetResult(BetKind betType, Integer number, BigDecimal amount, BigDecimal win, boolean isWin) {
    Intrinsics.checkNotNullParameter(betType, "betType");
    this.betType = betType;
    this.number = number;
    this.amount = amount;
    this.win = win;
    this.isWin = isWin;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof RouletteBetResult)) {
      return Boolean.FALSE;
    } else {
      RouletteBetResult that = (RouletteBetResult)other;
      // betType is compared by identity. number and the amounts go through null-safe equals, where
      // BigDecimal scale matters, so wins of 0 and 0.00 do not match.
      if (this.betType != that.betType) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.number, that.number)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.amount, that.amount)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.win, that.win)) {
        return Boolean.FALSE;
      } else {
        return this.isWin == that.isWin;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.betType.hashCode();
    Integer numberValue = this.number;
    int fieldHash;
    if (numberValue == null) {
      fieldHash = 0;
    } else {
      fieldHash = numberValue.hashCode();
    }

    // Computes (((typeHash*31 + numberHash)*31 + amountHash)*31 + winHash)*31 +
    // Boolean.hashCode(isWin), with null parts counting as 0.
    result = (result * 31 + fieldHash) * 31;
    result = ((this.amount == null ? 0 : this.amount.hashCode()) + result) * 31;
    result = ((this.win == null ? 0 : this.win.hashCode()) + result) * 31;
    return Boolean.hashCode(this.isWin) + result;
  }

  @Override
  public String toString() {
    return new StringBuilder("RouletteBetResult(betType=").append(this.betType).append(", number=").append(this.number).append(", amount=").append(this.amount).append(", win=").append(this.win).append(", isWin=").append(this.isWin).append(")").toString();
  }
}
