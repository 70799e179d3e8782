/*
 * Logout state signalling work in progress, kept as the INSTANCE singleton; equals accepts any
 * LoggingOutState, and hashCode is constant, so the type alone matters.
 */
package feature.more;

public final class LoggingOutState extends LogoutUiState {
    public static final LoggingOutState INSTANCE = new LoggingOutState();

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof LoggingOutState) ? false : true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1982326070;
    }

    @Override // java.lang.Object
    public String toString() {
        return "LoggingOut";
    }
}
