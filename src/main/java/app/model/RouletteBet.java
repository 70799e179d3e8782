/*
 * Holds one roulette bet as a kind, a stake and an optional number, with value equality over all
 * three.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class RouletteBet {
  public final BetKind betType;
  public final BigDecimal amount;
  public final Integer number;

  /**
   * Only amount is checked for null; betType and number may be null.
   */
  public RouletteBet(BetKind betType, BigDecimal amount, Integer number) {
    Intrinsics.checkNotNullParameter(amount, "amount");
    this.betType = betType;
    this.amount = amount;
    this.number = number;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof RouletteBet)) {
      return Boolean.FALSE;
    } else {
      RouletteBet that = (RouletteBet)other;
      if (this.betType != that.betType) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.amount, that.amount)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.number, that.number)) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    }
  }

  @Override
  public int hashCode() {
    // Starts from betType's hash, or 0 if null, and computes result = (typeHash*31 +
    // amountHash)*31 + numberHash. A null number and number 0 both add 0 here, but equals still
    // tells them apart.
    int typeHash = this.betType == null ? 0 : this.betType.hashCode();
    int result = (this.amount.hashCode() + typeHash * 31) * 31;
    Integer numberValue = this.number;
    int numberHash;
    if (numberValue == null) {
      numberHash = 0;
    } else {
      numberHash = numberValue.hashCode();
    }

    return result + numberHash;
  }

  @Override
  public String toString() {
    return "RouletteBet(betType=" + this.betType + ", amount=" + this.amount + ", number=" + this.number + ")";
  }
}
