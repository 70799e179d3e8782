/*
 * Singleton SessionError for the expired case; any two ExpiredError objects compare equal,
 * hashCode returns one fixed constant, and toString gives Expired.
 */
package app.pincode;

public final class ExpiredError extends SessionError {
    public static final ExpiredError INSTANCE = new ExpiredError();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpiredError)) {
            return false;
        }
        ExpiredError expiredError = (ExpiredError) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1264688967;
    }

    @Override
    public final String toString() {
        return "Expired";
    }
}
