/*
 * Holds the full result of one multi-bet roulette round: the winning number and color, a per-bet
 * list of outcomes, the total won, the balance afterwards and a seed hash. The object is a value
 * holder filled once by the constructor. equals and hashCode cover all seven fields, including the
 * bet list element by element.
 */
package app.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Resultado completo de uma rodada multiapostas
 */
public final class RouletteSpinResult {

    @org.jetbrains.annotations.NotNull
    public final String roundId;

    public final int resultNumber;

    @org.jetbrains.annotations.NotNull
    public final String resultColor;

    /**
     * Declared as a raw List, so its element type is not checked. The constructor stores the
     * caller's ArrayList itself, so later edits to that list show through here and alter equality.
     */
    @org.jetbrains.annotations.NotNull
    public final List betResults;

    @org.jetbrains.annotations.NotNull
    public final BigDecimal totalWin;

    /**
     * Stored as given; nothing here recomputes it from totalWin or the bets.
     */
    @org.jetbrains.annotations.NotNull
    public final BigDecimal newBalance;

    @org.jetbrains.annotations.NotNull
    public final String serverSeedHash;

    public RouletteSpinResult(@org.jetbrains.annotations.NotNull java.lang.String roundId,
            int resultNumber,
            @org.jetbrains.annotations.NotNull
            java.lang.String resultColor,
            @org.jetbrains.annotations.NotNull
            ArrayList betResults,
            @org.jetbrains.annotations.NotNull
            java.math.BigDecimal totalWin,
            @org.jetbrains.annotations.NotNull
            java.math.BigDecimal newBalance,
            @org.jetbrains.annotations.NotNull
            java.lang.String serverSeedHash) {
        this.roundId = roundId;
        this.resultNumber = resultNumber;
        this.resultColor = resultColor;
        this.betResults = betResults;
        this.totalWin = totalWin;
        this.newBalance = newBalance;
        this.serverSeedHash = serverSeedHash;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouletteSpinResult)) {
            return false;
        }
        RouletteSpinResult that = (RouletteSpinResult) other;
        if (!Objects.equals(roundId, that.roundId)) {
            return false;
        }
        if (resultNumber != that.resultNumber) {
            return false;
        }
        if (!Objects.equals(resultColor, that.resultColor)) {
            return false;
        }
        // List equality is order-sensitive, so the same bet results in a different order make two
        // spin results unequal.
        if (!Objects.equals(betResults, that.betResults)) {
            return false;
        }
        // BigDecimal.equals also compares scale, so totals of 5.0 and 5.00 are unequal here.
        if (!Objects.equals(totalWin, that.totalWin)) {
            return false;
        }
        if (!Objects.equals(newBalance, that.newBalance)) {
            return false;
        }
        return Objects.equals(serverSeedHash, that.serverSeedHash);
    }

    @java.lang.Override()
    public final int hashCode() {
        int result = roundId.hashCode() * 31;
        result = (Integer.hashCode(resultNumber) + result) * 31;
        result = (resultColor.hashCode() + result) * 31;
        // The list hash is computed from every element on each call, so hashing a long bet list
        // costs time in proportion to its size.
        result = (betResults.hashCode() + result) * 31;
        result = (totalWin.hashCode() + result) * 31;
        result = (newBalance.hashCode() + result) * 31;
        return serverSeedHash.hashCode() + result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "RouletteSpinResult(roundId=" + roundId + ", resultNumber=" + resultNumber + ", resultColor="
                + resultColor + ", betResults=" + betResults + ", totalWin=" + totalWin + ", newBalance="
                + newBalance + ", serverSeedHash=" + serverSeedHash + ")";
    }
}
