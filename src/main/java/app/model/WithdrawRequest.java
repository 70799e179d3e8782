/*
 * Describes a withdrawal of an amount of an asset to a destination address, compared and hashed
 * over all three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class WithdrawRequest {
  public final Asset asset;
  public final BigDecimal amount;
  public final String address;

  /**
   * asset and amount are required; address may be null.
   */
  public WithdrawRequest(Asset asset, BigDecimal amount, String address) {
    Intrinsics.checkNotNullParameter(asset, "asset");
    Intrinsics.checkNotNullParameter(amount, "amount");
    this.asset = asset;
    this.amount = amount;
    this.address = address;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof WithdrawRequest)) {
      return Boolean.FALSE;
    } else {
      WithdrawRequest that = (WithdrawRequest)other;
      if (this.asset != that.asset) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.amount, that.amount)) {
        return Boolean.FALSE;
      } else if (!Intrinsics.areEqual(this.address, that.address)) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.asset.hashCode();
    // Computes (assetHash*31 + amountHash)*31 + addressHash. amount follows BigDecimal rules, so
    // amounts of 1 and 1.0 form different requests.
    result = (this.amount.hashCode() + result * 31) * 31;
    return (this.address == null ? 0 : this.address.hashCode()) + result;
  }

  @Override
  public String toString() {
    return new StringBuilder("WithdrawRequest(asset=").append(this.asset).append(", amount=").append(this.amount).append(", address=").append(this.address).append(")").toString();
  }
}
