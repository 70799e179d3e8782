/*
 * Immutable candlestick sample: a long timestamp plus open, high, low, close and volume as
 * BigDecimal. equals compares the timestamp numerically and the five amounts through
 * Intrinsics.areEqual. hashCode dereferences all five amounts, so each must be non-null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;

public final class SpotKlineCandle {
    public final long timeUnix;
    public final BigDecimal open;
    public final BigDecimal high;
    public final BigDecimal low;
    public final BigDecimal close;
    public final BigDecimal volume;

    public SpotKlineCandle(long timeUnix, BigDecimal open, BigDecimal high, BigDecimal low, BigDecimal close, BigDecimal volume) {
        this.timeUnix = timeUnix;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpotKlineCandle)) return false;
        SpotKlineCandle other = (SpotKlineCandle) o;
        if (this.timeUnix != other.timeUnix) return false;
        // Amount comparison includes BigDecimal scale, so an open of 1.5 does not equal 1.50.
        if (!Intrinsics.areEqual(open, other.open)) return false;
        if (!Intrinsics.areEqual(high, other.high)) return false;
        if (!Intrinsics.areEqual(low, other.low)) return false;
        if (!Intrinsics.areEqual(close, other.close)) return false;
        if (!Intrinsics.areEqual(volume, other.volume)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the halves as (int)(v ^ (v >>> 32)). For timeUnix = 2^32 + 5 that
        // gives 5 ^ 1 = 4, and for small non-negative values it is the value itself.
        int i = Long.hashCode(timeUnix) * 31;
        int openHash = (open.hashCode() + i) * 31;
        int highHash = (high.hashCode() + openHash) * 31;
        int lowHash = (low.hashCode() + highHash) * 31;
        int closeHash = (close.hashCode() + lowHash) * 31;
        // The multiplies by 31 may overflow int and wrap around, which the hash tolerates. volume
        // is added last without a further multiply.
        return volume.hashCode() + closeHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SpotKlineCandle(timeUnix=");
        builder.append(timeUnix).append(", open=");
        builder.append(open).append(", high=");
        builder.append(high).append(", low=");
        builder.append(low).append(", close=");
        builder.append(close).append(", volume=");
        builder.append(volume).append(")");
        return builder.toString();
    }
}
