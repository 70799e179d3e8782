/*
 * Carries the outcome of one roulette spin as a game event: the session, the winning number, its
 * color as text and the total won. Equality, hashing and printing use only these four fields, not
 * any state held by GameEvent.
 */
package app.model;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Resultado do giro da roleta
 */
public final class RouletteResult extends GameEvent {

    @org.jetbrains.annotations.NotNull
    public final String sessionId;

    /**
     * Stored as given; no range check and no link to the color is made here.
     */
    public final int number;

    /**
     * Compared with String.equals, so any difference in case or spelling makes two results
     * unequal.
     */
    @org.jetbrains.annotations.NotNull
    public final String color;

    @org.jetbrains.annotations.NotNull
    public final BigDecimal totalWin;

    public RouletteResult(@org.jetbrains.annotations.NotNull
    java.lang.String sessionId, int number, @org.jetbrains.annotations.NotNull
    java.lang.String color, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal totalWin) {
        super();
        this.sessionId = sessionId;
        this.number = number;
        this.color = color;
        this.totalWin = totalWin;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouletteResult)) {
            return false;
        }
        RouletteResult that = (RouletteResult) other;
        if (!Objects.equals(sessionId, that.sessionId)) {
            return false;
        }
        if (number != that.number) {
            return false;
        }
        if (!Objects.equals(color, that.color)) {
            return false;
        }
        return Objects.equals(totalWin, that.totalWin);
    }

    @java.lang.Override()
    public final int hashCode() {
        // Combines sessionId, number, color and totalWin in that order, multiplying by 31 between
        // them. A number of 0 adds nothing at its step, since Integer.hashCode returns the value
        // itself.
        int result = sessionId.hashCode() * 31;
        result = (Integer.hashCode(number) + result) * 31;
        result = (color.hashCode() + result) * 31;
        return totalWin.hashCode() + result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "RouletteResult(sessionId=" + sessionId + ", number=" + number + ", color=" + color + ", totalWin="
                + totalWin + ")";
    }
}
