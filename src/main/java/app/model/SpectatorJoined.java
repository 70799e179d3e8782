/*
 * Game event recording that a spectator joined, with the session id and a count; equality, hashing
 * and printing use just these two fields.
 */
package app.model;

import java.util.Objects;

/**
 * Espectador entrou na mesa
 */
public final class SpectatorJoined extends GameEvent {

    @org.jetbrains.annotations.NotNull
    public final String sessionId;

    /**
     * Stored as given; nothing checks that it is positive or tracks it across events.
     */
    public final int count;

    public SpectatorJoined(@org.jetbrains.annotations.NotNull
    java.lang.String sessionId, int count) {
        super();
        this.sessionId = sessionId;
        this.count = count;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpectatorJoined)) {
            return false;
        }
        SpectatorJoined that = (SpectatorJoined) other;
        if (!Objects.equals(sessionId, that.sessionId)) {
            return false;
        }
        return count == that.count;
    }

    @java.lang.Override()
    public final int hashCode() {
        // Example: a session id hashing to h with a count of 3 gives 31*h + 3, with int overflow
        // wrapping.
        int result = sessionId.hashCode() * 31;
        return Integer.hashCode(count) + result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "SpectatorJoined(sessionId=" + sessionId + ", count=" + count + ")";
    }
}
