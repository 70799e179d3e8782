/*
 * Immutable description of one winning slot line: its index, the symbols on it, an integer
 * multiplier and the win amount. equals and hashCode use all four fields. symbols must be non-null
 * for hashing and is compared as an ordered list.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SlotWinLine {
    public final int lineIndex;
    public final List<ReelSymbol> symbols;
    public final int multiplier;
    public final BigDecimal winAmount;

    public SlotWinLine(int lineIndex, List<ReelSymbol> symbols, int multiplier, BigDecimal winAmount) {
        this.lineIndex = lineIndex;
        this.symbols = symbols;
        this.multiplier = multiplier;
        this.winAmount = winAmount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SlotWinLine)) return false;
        SlotWinLine other = (SlotWinLine) o;
        if (this.lineIndex != other.lineIndex) return false;
        if (!Intrinsics.areEqual(symbols, other.symbols)) return false;
        if (multiplier != other.multiplier) return false;
        // winAmount 5.0 and 5.00 are unequal because BigDecimal.equals checks scale.
        if (!Intrinsics.areEqual(winAmount, other.winAmount)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode is the value itself, so for lineIndex 2 the chain starts at 62. It then
        // becomes ((62 + symbolsHash)*31 + multiplier)*31 + winHash.
        int i = Integer.hashCode(lineIndex) * 31;
        int i1 = (symbols.hashCode() + i) * 31;
        int multHash = (Integer.hashCode(multiplier) + i1) * 31;
        return winAmount.hashCode() + multHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SlotWinLine(lineIndex=");
        builder.append(lineIndex).append(", symbols=");
        builder.append(symbols).append(", multiplier=");
        builder.append(multiplier).append(", winAmount=");
        builder.append(winAmount).append(")");
        return builder.toString();
    }
}
