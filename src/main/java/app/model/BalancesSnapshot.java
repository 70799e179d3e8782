/*
 * Holds a list of per-currency balances together with a USD total and the instant they describe.
 * equals, hashCode and toString are built from those three fields in declaration order.
 */
package app.model;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class BalancesSnapshot {
  public final List<CurrencyBalance> items;
  public final BigDecimal totalUsd;
  public final Instant asOfUtc;

  /**
   * The ArrayList passed in is stored as given, not copied. Later changes to that list show up in
   * items and in equals and hashCode.
   */
  public BalancesSnapshot(ArrayList<CurrencyBalance> items, BigDecimal totalUsd, Instant asOfUtc) {
    this.items = items;
    this.totalUsd = totalUsd;
    this.asOfUtc = asOfUtc;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return Boolean.TRUE;
    } else if (!(other instanceof BalancesSnapshot)) {
      return Boolean.FALSE;
    } else {
      BalancesSnapshot that = (BalancesSnapshot)other;
      // Intrinsics.areEqual is a null-safe equals. For totalUsd it uses BigDecimal.equals, which
      // also compares scale, so totals of 10.0 and 10.00 make two snapshots unequal.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.items, that.items)) {
        return Boolean.FALSE;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.totalUsd, that.totalUsd)) {
        return Boolean.FALSE;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.asOfUtc, that.asOfUtc)) {
        return Boolean.FALSE;
      } else {
        return Boolean.TRUE;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.items.hashCode();
    BigDecimal totalValue = this.totalUsd;
    int fieldHash;
    if (totalValue == null) {
      fieldHash = 0;
    } else {
      fieldHash = totalValue.hashCode();
    }

    // Folds with factor 31 as (itemsHash*31 + totalHash)*31 and then adds the asOfUtc hash. A null
    // total or instant adds 0, while items is dereferenced directly and must be non-null here.
    result = (result * 31 + fieldHash) * 31;
    Instant instantValue = this.asOfUtc;
    if (instantValue == null) {
      fieldHash = 0;
    } else {
      fieldHash = instantValue.hashCode();
    }

    return result + fieldHash;
  }

  @Override
  public String toString() {
    return "BalancesSnapshot(items=" + this.items + ", totalUsd=" + this.totalUsd + ", asOfUtc=" + this.asOfUtc + ")";
  }
}
