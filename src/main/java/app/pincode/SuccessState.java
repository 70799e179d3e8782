/*
 * Singleton AppContextHolder for the success state; equals is true for any SuccessState, hashCode
 * is a fixed constant consistent with that, and toString gives Success.
 */
package app.pincode;

import app.base.AppContextHolder;

public final class SuccessState extends AppContextHolder {
    public static final SuccessState INSTANCE = new SuccessState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessState)) {
            return false;
        }
        SuccessState successState = (SuccessState) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 199508765;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
