/*
 * Singleton AppContextHolder marking the auth-required state; equality holds between any two
 * AuthRequiredState objects, the hash is a fixed constant consistent with that, and toString
 * returns AuthRequired.
 */
package app.pincode;

import app.base.AppContextHolder;

public final class AuthRequiredState extends AppContextHolder {
    public static final AuthRequiredState INSTANCE = new AuthRequiredState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthRequiredState)) {
            return false;
        }
        AuthRequiredState authRequiredState = (AuthRequiredState) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1164845709;
    }

    @Override
    public final String toString() {
        return "AuthRequired";
    }
}
