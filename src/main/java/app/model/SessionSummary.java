/*
 * Summarises a game session as a round count and three money totals, named bet, win and profit.
 * The class stores these as given and computes none of them from the others. Equality and hashing
 * cover all five fields.
 */
package app.model;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Resumo de uma sessao de jogo
 */
public final class SessionSummary {

    @org.jetbrains.annotations.NotNull
    public final String sessionId;

    /**
     * An int count: equals compares it directly, and hashCode adds it through Integer.hashCode,
     * which is the value itself.
     */
    public final int totalRounds;

    @org.jetbrains.annotations.NotNull
    public final BigDecimal totalBet;

    @org.jetbrains.annotations.NotNull
    public final BigDecimal totalWin;

    @org.jetbrains.annotations.NotNull
    public final BigDecimal profit;

    public SessionSummary(@org.jetbrains.annotations.NotNull
    java.lang.String sessionId, int totalRounds, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal totalBet, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal totalWin, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal profit) {
        super();
        this.sessionId = sessionId;
        this.totalRounds = totalRounds;
        this.totalBet = totalBet;
        this.totalWin = totalWin;
        this.profit = profit;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionSummary)) {
            return false;
        }
        SessionSummary that = (SessionSummary) other;
        if (!Objects.equals(sessionId, that.sessionId)) {
            return false;
        }
        if (totalRounds != that.totalRounds) {
            return false;
        }
        // totalBet, totalWin and profit are compared with BigDecimal.equals, so 0 and 0.00 differ
        // and make two summaries unequal.
        if (!Objects.equals(totalBet, that.totalBet)) {
            return false;
        }
        if (!Objects.equals(totalWin, that.totalWin)) {
            return false;
        }
        return Objects.equals(profit, that.profit);
    }

    @java.lang.Override()
    public final int hashCode() {
        // The five fields are folded in declaration order with a multiplier of 31, in the same
        // order equals checks them.
        int result = sessionId.hashCode() * 31;
        result = (Integer.hashCode(totalRounds) + result) * 31;
        result = (totalBet.hashCode() + result) * 31;
        result = (totalWin.hashCode() + result) * 31;
        return profit.hashCode() + result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "SessionSummary(sessionId=" + sessionId + ", totalRounds=" + totalRounds + ", totalBet=" + totalBet
                + ", totalWin=" + totalWin + ", profit=" + profit + ")";
    }
}
