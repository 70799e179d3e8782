/*
 * Announces the start of a crash round with its id and number, a seed hash, and three optional
 * values: the crash point and two Long fields. Nullable fields are compared with Objects.equals,
 * so two nulls count as equal, and a null adds 0 to the hash. As in the other events, equality
 * ignores any GameEvent state.
 */
package app.model;

import java.math.BigDecimal;
import java.util.Objects;

// ==================== CRASH GAME EVENTS ====================
/**
 * Inicio de uma rodada de crash
 */
public final class RoundStarted extends GameEvent {

    @org.jetbrains.annotations.NotNull
    public final String roundId;

    public final long roundNumber;

    /**
     * Nullable here, unlike in RoundCrashed, so code reading it must handle a started round with
     * no crash point.
     */
    @org.jetbrains.annotations.Nullable
    public final BigDecimal crashPoint;

    @org.jetbrains.annotations.NotNull
    public final String serverSeedHash;

    /**
     * runningAtUnix and serverTime are boxed Longs so that absence can be null. Objects.equals
     * compares them by value, not by reference.
     */
    @org.jetbrains.annotations.Nullable
    public final Long runningAtUnix;

    @org.jetbrains.annotations.Nullable
    public final Long serverTime;

    public RoundStarted(@org.jetbrains.annotations.NotNull
    java.lang.String roundId, long roundNumber, @org.jetbrains.annotations.Nullable
    java.math.BigDecimal crashPoint, @org.jetbrains.annotations.NotNull
    java.lang.String serverSeedHash, @org.jetbrains.annotations.Nullable
    java.lang.Long runningAtUnix, @org.jetbrains.annotations.Nullable
    java.lang.Long serverTime) {
        super();
        this.roundId = roundId;
        this.roundNumber = roundNumber;
        this.crashPoint = crashPoint;
        this.serverSeedHash = serverSeedHash;
        this.runningAtUnix = runningAtUnix;
        this.serverTime = serverTime;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundStarted)) {
            return false;
        }
        RoundStarted that = (RoundStarted) other;
        if (!Objects.equals(roundId, that.roundId)) {
            return false;
        }
        if (roundNumber != that.roundNumber) {
            return false;
        }
        if (!Objects.equals(crashPoint, that.crashPoint)) {
            return false;
        }
        if (!Objects.equals(serverSeedHash, that.serverSeedHash)) {
            return false;
        }
        if (!Objects.equals(runningAtUnix, that.runningAtUnix)) {
            return false;
        }
        return Objects.equals(serverTime, that.serverTime);
    }

    @java.lang.Override()
    public final int hashCode() {
        int result = roundId.hashCode() * 31;
        result = (Long.hashCode(roundNumber) + result) * 31;
        // A null crashPoint adds 0 here, so null and a decimal zero of scale 0 hash alike but
        // still differ in equals.
        result = (result + (crashPoint == null ? 0 : crashPoint.hashCode())) * 31;
        result = (serverSeedHash.hashCode() + result) * 31;
        result = (result + (runningAtUnix == null ? 0 : runningAtUnix.hashCode())) * 31;
        // serverTime is added last without a further multiply by 31, which ends the same field
        // order that equals uses.
        return result + (serverTime != null ? serverTime.hashCode() : 0);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "RoundStarted(roundId=" + roundId + ", roundNumber=" + roundNumber + ", crashPoint=" + crashPoint
                + ", serverSeedHash=" + serverSeedHash + ", runningAtUnix=" + runningAtUnix + ", serverTime="
                + serverTime + ")";
    }
}
