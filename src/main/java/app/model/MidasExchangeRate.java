/*
 * Immutable exchange-rate record: a rate in each direction between the two units named in its
 * fields, a minimum exchange amount and an updatedAt stamp. The constructor performs no null
 * checks. equals copes with null amounts, while hashCode dereferences all three.
 */
package app.model;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class MidasExchangeRate {
    public final BigDecimal midasToXmidRate;
    public final BigDecimal xmidToMidasRate;
    public final BigDecimal minExchangeAmount;
    public final long updatedAt;

    public MidasExchangeRate(BigDecimal midasToXmidRate, BigDecimal xmidToMidasRate, BigDecimal minExchangeAmount, long updatedAt) {
        this.midasToXmidRate = midasToXmidRate;
        this.xmidToMidasRate = xmidToMidasRate;
        this.minExchangeAmount = minExchangeAmount;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MidasExchangeRate)) {
            return false;
        }
        MidasExchangeRate midasExchangeRate = (MidasExchangeRate) obj;
        // Amounts are compared with BigDecimal.equals, which counts scale, so rates 0.5 and 0.50
        // differ; updatedAt is compared as a plain long.
        if (Intrinsics.areEqual(this.midasToXmidRate, midasExchangeRate.midasToXmidRate) && Intrinsics.areEqual(this.xmidToMidasRate, midasExchangeRate.xmidToMidasRate) && Intrinsics.areEqual(this.minExchangeAmount, midasExchangeRate.minExchangeAmount) && this.updatedAt == midasExchangeRate.updatedAt) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Needs all three amounts non-null. Each is folded in as (h + hash) * 31, starting from
        // midasToXmidRate.
        int a = (this.minExchangeAmount.hashCode() + (this.xmidToMidasRate.hashCode() + this.midasToXmidRate.hashCode() * 31) * 31) * 31;
        // Folds the long into an int by XOR of its high and low halves, as Long.hashCode does:
        // updatedAt 4294967301 (2^32 + 5) gives 1 ^ 5 = 4.
        long j = this.updatedAt;
        return a + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        BigDecimal bigDecimal = this.midasToXmidRate;
        BigDecimal bigDecimal2 = this.xmidToMidasRate;
        BigDecimal bigDecimal3 = this.minExchangeAmount;
        long j = this.updatedAt;
        StringBuilder sb = new StringBuilder("MidasExchangeRate(midasToXmidRate=");
        sb.append(bigDecimal);
        sb.append(", xmidToMidasRate=");
        sb.append(bigDecimal2);
        sb.append(", minExchangeAmount=");
        sb.append(bigDecimal3);
        sb.append(", updatedAt=");
        sb.append(j);
        sb.append(")");
        return sb.toString();
    }
}
