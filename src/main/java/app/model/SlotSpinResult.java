package app.model;

import checks.ObjectChecks;
import hashing.NumberHashing;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Result of one slot spin. reels and winLines hold the caller's lists as passed, not copied, so
 * later changes to those lists change equals and hashCode.
 */
public final class SlotSpinResult {
    public final String roundId;
    public final List<List<ReelSymbol>> reels;
    public final List<SlotWinLine> winLines;
    public final BigDecimal totalWin;
    public final BigDecimal newBalance;
    public final String serverSeedHash;

    public SlotSpinResult(String roundId, List<List<ReelSymbol>> reels, List<SlotWinLine> winLines, BigDecimal totalWin, BigDecimal newBalance, String serverSeedHash) {
        this.roundId = roundId;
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
        if (!ObjectChecks.areEqual(roundId, other.roundId)) return false;
        if (!ObjectChecks.areEqual(reels, other.reels)) return false;
        if (!ObjectChecks.areEqual(winLines, other.winLines)) return false;
        if (!ObjectChecks.areEqual(totalWin, other.totalWin)) return false;
        if (!ObjectChecks.areEqual(newBalance, other.newBalance)) return false;
        if (!ObjectChecks.areEqual(serverSeedHash, other.serverSeedHash)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // roundId and serverSeedHash are dereferenced directly and must be non-null. The lists and
        // amounts are folded in field order with factor 31.
        int i = roundId.hashCode() * 31;
        int reelsHash = androidx.compose.material3.b_2.i(reels, i, 31);
        int linesHash = androidx.compose.material3.b_2.i(winLines, reelsHash, 31);
        int winHash = NumberHashing.hashValue(totalWin, linesHash, 31);
        int balanceHash = NumberHashing.hashValue(newBalance, winHash, 31);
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
