/*
 * Singleton SessionError for the generic case; any two GenericError objects compare equal,
 * hashCode returns one fixed constant, and toString gives Generic.
 */
package app.pincode;

public final class GenericError extends SessionError {
    public static final GenericError INSTANCE = new GenericError();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenericError)) {
            return false;
        }
        GenericError genericError = (GenericError) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -35601557;
    }

    @Override
    public final String toString() {
        return "Generic";
    }
}
