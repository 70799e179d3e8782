/*
 * Signals that a crash round has ended, carrying the round id and number plus the crash point and
 * multiplier as exact decimals. It extends GameEvent but compares, hashes and prints only its own
 * four fields.
 */
package app.model;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Encerramento do crash
 */
public final class RoundCrashed extends GameEvent {

    @org.jetbrains.annotations.NotNull
    public final String roundId;

    /**
     * A primitive long, so equals compares it with != and hashCode uses Long.hashCode, which folds
     * the upper and lower 32 bits together.
     */
    public final long roundNumber;

    /**
     * crashPoint and multiplier are stored separately, and nothing here requires them to match.
     */
    @org.jetbrains.annotations.NotNull
    public final BigDecimal crashPoint;

    @org.jetbrains.annotations.NotNull
    public final BigDecimal multiplier;

    public RoundCrashed(@org.jetbrains.annotations.NotNull
    java.lang.String roundId, long roundNumber, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal crashPoint, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal multiplier) {
        super();
        this.roundId = roundId;
        this.roundNumber = roundNumber;
        this.crashPoint = crashPoint;
        this.multiplier = multiplier;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundCrashed)) {
            return false;
        }
        RoundCrashed that = (RoundCrashed) other;
        if (!Objects.equals(roundId, that.roundId)) {
            return false;
        }
        if (roundNumber != that.roundNumber) {
            return false;
        }
        // Decimal comparison is scale-sensitive, so crash points of 2.5 and 2.50 make two events
        // unequal.
        if (!Objects.equals(crashPoint, that.crashPoint)) {
            return false;
        }
        return Objects.equals(multiplier, that.multiplier);
    }

    @java.lang.Override()
    public final int hashCode() {
        // Hashes roundId, roundNumber, crashPoint and multiplier, the same fields equals checks,
        // so equal events get equal hashes.
        int result = roundId.hashCode() * 31;
        result = (Long.hashCode(roundNumber) + result) * 31;
        result = (crashPoint.hashCode() + result) * 31;
        return multiplier.hashCode() + result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "RoundCrashed(roundId=" + roundId + ", roundNumber=" + roundNumber + ", crashPoint=" + crashPoint
                + ", multiplier=" + multiplier + ")";
    }
}
