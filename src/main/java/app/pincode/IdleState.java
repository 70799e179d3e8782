/*
 * Singleton AppContextHolder for the idle state; equals is true for any IdleState, hashCode is a
 * fixed constant consistent with that, and toString gives Idle.
 */
package app.pincode;

import app.base.AppContextHolder;

public final class IdleState extends AppContextHolder {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdleState)) {
            return false;
        }
        IdleState idleState = (IdleState) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1355504902;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
