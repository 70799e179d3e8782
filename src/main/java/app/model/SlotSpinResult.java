/*
 * Immutable result of one slot spin: round id, a nested list of reel symbols, the winning lines,
 * total win, new balance and a server seed hash. equals compares each field through
 * Intrinsics.areEqual, so both lists compare element by element in order. hashCode dereferences
 * all six fields and needs them non-null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SlotSpinResult {
    public final String roundId;
    public final List<List<ReelSymbol>> reels;
    public final List<SlotWinLine> winLines;
    public final BigDecimal totalWin;
    public final BigDecimal newBalance;
    public final String serverSeedHash;

    public SlotSpinResult(String roundId, List<List<ReelSymbol>> reels, List<SlotWinLine> winLines, BigDecimal totalWin, BigDecimal newBalance, String serverSeedHash) {
        this.roundId = roundId;
        // Both lists are stored as passed, with no copy made here, so later changes to them by the
        // caller alter this result's equality and hash.
        this.reels = reels;
        this.winLines = winLines;
        this.totalWin = totalWin;
        this.newBalance = newBalance;
        this.serverSeedHash = serverSeedHash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SlotSpinResult)) return false;
        SlotSpinResult other = (SlotSpinResult) o;
        if (!Intrinsics.areEqual(roundId, other.roundId)) return false;
        // List equality is order-sensitive: the same symbols in another order, or an extra inner
        // list, make the results unequal.
        if (!Intrinsics.areEqual(reels, other.reels)) return false;
        if (!Intrinsics.areEqual(winLines, other.winLines)) return false;
        if (!Intrinsics.areEqual(totalWin, other.totalWin)) return false;
        if (!Intrinsics.areEqual(newBalance, other.newBalance)) return false;
        if (!Intrinsics.areEqual(serverSeedHash, other.serverSeedHash)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i = roundId.hashCode() * 31;
        // reels.hashCode recurses into each inner list and then each symbol, so its cost grows
        // with the grid size.
        int reelsHash = (reels.hashCode() + i) * 31;
        int linesHash = (winLines.hashCode() + reelsHash) * 31;
        int winHash = (totalWin.hashCode() + linesHash) * 31;
        int balanceHash = (newBalance.hashCode() + winHash) * 31;
        // serverSeedHash is added last without a trailing multiply by 31.
        return serverSeedHash.hashCode() + balanceHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SlotSpinResult(roundId=");
        builder.append(roundId).append(", reels=");
        builder.append(reels).append(", winLines=");
        builder.append(winLines).append(", totalWin=");
        builder.append(totalWin).append(", newBalance=");
        builder.append(newBalance).append(", serverSeedHash=");
        builder.append(serverSeedHash).append(")");
        return builder.toString();
    }
}
