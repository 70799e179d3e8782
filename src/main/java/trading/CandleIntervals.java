/*
 * Lists the candle intervals offered to the chart and converts an interval label into its length
 * in seconds. The trading code uses the seconds value to put trades into time buckets.
 */
package trading;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public abstract class CandleIntervals {
    /**
     * Ordered from the shortest interval to the longest.
     */
    public static final List<String> intervals = CollectionsKt.listOf(new String[]{"1m", "5m", "15m", "1h", "4h", "1d"});

    public static long intervalToSeconds(String interval) {
        Intrinsics.checkNotNullParameter(interval, "interval");
        // The switch matches on String.hashCode first, then equals confirms the text; for example
        // "4h" hashes to 1716 and returns 14400.
        switch (interval.hashCode()) {
            case 1619:
                if (interval.equals("1d")) {
                    return 86400L;
                }
                break;
            case 1623:
                // The equals result is ignored here, so "1h" falls through to the shared one-hour
                // return below.
                interval.equals("1h");
                break;
            case 1628:
                if (interval.equals("1m")) {
                    return 60L;
                }
                break;
            case 1716:
                if (interval.equals("4h")) {
                    return 14400L;
                }
                break;
            case 1752:
                if (interval.equals("5m")) {
                    return 300L;
                }
                break;
            case 48841:
                if (interval.equals("15m")) {
                    return 900L;
                }
                break;
        }
        // "1h" and unknown intervals are one hour
        return 3600L;
    }
}
