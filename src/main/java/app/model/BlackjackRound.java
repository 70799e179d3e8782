/*
 * Bundles one blackjack round: ids, the stake, both hands, the status, the flags for currently
 * allowed moves, the outcome, the payout and a seed hash. Fields are final, but the hands' card
 * lists are shared by reference through BlackjackHand. equals compares all twelve fields in
 * declaration order, and hashCode folds the same fields with a multiplier of 31. Two rounds are
 * therefore equal only when every field matches.
 */
package app.model;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Rodada de blackjack
 */
public final class BlackjackRound {

    @org.jetbrains.annotations.NotNull
    public final String roundId;

    @org.jetbrains.annotations.NotNull
    public final String sessionId;

    /**
     * BigDecimal equality includes scale, so a bet of 10.0 and one of 10.00 make two otherwise
     * identical rounds unequal.
     */
    @org.jetbrains.annotations.NotNull
    public final BigDecimal betAmount;

    @org.jetbrains.annotations.NotNull
    public final BlackjackHand playerHand;

    @org.jetbrains.annotations.NotNull
    public final BlackjackHand dealerHand;

    @org.jetbrains.annotations.NotNull
    public final BlackjackStatus status;

    /**
     * canDoubleDown, canSplit and canSurrender are stored as given; nothing in this class derives
     * them from the hands or the status.
     */
    public final boolean canDoubleDown;

    public final boolean canSplit;

    public final boolean canSurrender;

    /**
     * May be null; equals treats two null results as equal, and hashCode adds 0 for it.
     */
    @org.jetbrains.annotations.Nullable
    public final BlackjackResult result;

    /**
     * Stored independently of betAmount; no payout is computed here.
     */
    @org.jetbrains.annotations.NotNull
    public final BigDecimal winAmount;

    @org.jetbrains.annotations.NotNull
    public final String serverSeedHash;

    public BlackjackRound(@org.jetbrains.annotations.NotNull
    java.lang.String roundId, @org.jetbrains.annotations.NotNull
    java.lang.String sessionId, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal betAmount, @org.jetbrains.annotations.NotNull
    BlackjackHand playerHand, @org.jetbrains.annotations.NotNull
    BlackjackHand dealerHand, @org.jetbrains.annotations.NotNull
    BlackjackStatus status, boolean canDoubleDown, boolean canSplit, boolean canSurrender, @org.jetbrains.annotations.Nullable
    BlackjackResult result, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal winAmount, @org.jetbrains.annotations.NotNull
    java.lang.String serverSeedHash) {
        super();
        this.roundId = roundId;
        this.sessionId = sessionId;
        this.betAmount = betAmount;
        this.playerHand = playerHand;
        this.dealerHand = dealerHand;
        this.status = status;
        this.canDoubleDown = canDoubleDown;
        this.canSplit = canSplit;
        this.canSurrender = canSurrender;
        this.result = result;
        this.winAmount = winAmount;
        this.serverSeedHash = serverSeedHash;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlackjackRound)) {
            return false;
        }
        BlackjackRound that = (BlackjackRound) other;
        if (!Objects.equals(roundId, that.roundId)) {
            return false;
        }
        if (!Objects.equals(sessionId, that.sessionId)) {
            return false;
        }
        if (!Objects.equals(betAmount, that.betAmount)) {
            return false;
        }
        if (!Objects.equals(playerHand, that.playerHand)) {
            return false;
        }
        if (!Objects.equals(dealerHand, that.dealerHand)) {
            return false;
        }
        // status and result are compared by identity rather than equals, so two distinct instances
        // that would be equal by equals still make the rounds unequal.
        if (status != that.status) {
            return false;
        }
        if (canDoubleDown != that.canDoubleDown) {
            return false;
        }
        if (canSplit != that.canSplit) {
            return false;
        }
        if (canSurrender != that.canSurrender) {
            return false;
        }
        if (result != that.result) {
            return false;
        }
        if (!Objects.equals(winAmount, that.winAmount)) {
            return false;
        }
        return Objects.equals(serverSeedHash, that.serverSeedHash);
    }

    @java.lang.Override()
    public final int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next field, so field order
        // affects the result, and int overflow simply wraps.
        int hash = roundId.hashCode() * 31;
        hash = (sessionId.hashCode() + hash) * 31;
        hash = (betAmount.hashCode() + hash) * 31;
        hash = (playerHand.hashCode() + hash) * 31;
        hash = (dealerHand.hashCode() + hash) * 31;
        hash = (status.hashCode() + hash) * 31;
        hash = (Boolean.hashCode(canDoubleDown) + hash) * 31;
        hash = (Boolean.hashCode(canSplit) + hash) * 31;
        hash = (Boolean.hashCode(canSurrender) + hash) * 31;
        // A null result contributes 0 instead of calling hashCode on it.
        hash = (hash + (result == null ? 0 : result.hashCode())) * 31;
        hash = (winAmount.hashCode() + hash) * 31;
        return serverSeedHash.hashCode() + hash;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "BlackjackRound(roundId=" + roundId + ", sessionId=" + sessionId + ", betAmount=" + betAmount
                + ", playerHand=" + playerHand + ", dealerHand=" + dealerHand + ", status=" + status
                + ", canDoubleDown=" + canDoubleDown + ", canSplit=" + canSplit + ", canSurrender=" + canSurrender
                + ", result=" + result + ", winAmount=" + winAmount + ", serverSeedHash=" + serverSeedHash + ")";
    }
}
