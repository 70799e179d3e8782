/*
 * Singleton SessionError for the already-used case: any AlreadyUsedError equals any other, the
 * hash code is a fixed constant that matches that equality, and toString yields AlreadyUsed.
 */
package app.pincode;

public final class AlreadyUsedError extends SessionError {
    public static final AlreadyUsedError INSTANCE = new AlreadyUsedError();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlreadyUsedError)) {
            return false;
        }
        AlreadyUsedError alreadyUsedError = (AlreadyUsedError) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -957418551;
    }

    @Override
    public final String toString() {
        return "AlreadyUsed";
    }
}
