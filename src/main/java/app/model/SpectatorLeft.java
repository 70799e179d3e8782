/*
 * Event value pairing a session id with an integer count. equals uses both fields and compares the
 * id null-tolerantly.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A GameEvent carrying a session id and a count. sessionId must be non-null or hashCode
 * throws.
 */
public final class SpectatorLeft extends GameEvent {
    public final String sessionId;
    public final int count;

    public SpectatorLeft(String sessionId, int count) {
        this.sessionId = sessionId;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpectatorLeft)) return false;
        SpectatorLeft other = (SpectatorLeft) o;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) return false;
        // count is a plain int compare, so two events for the same session with different counts
        // are different values.
        if (count != other.count) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is sessionIdHash*31 + count, so counts 3 and 4 for the same session hash
        // exactly 1 apart.
        int i = sessionId.hashCode() * 31;
        return Integer.hashCode(count) + i;
    }

    @Override
    public final String toString() {
        return "SpectatorLeft(sessionId=" + sessionId + ", count=" + count + ")";
    }
}
