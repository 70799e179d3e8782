/*
 * Logout failure state carrying one message; unlike the data-free logout states it compares by
 * message value, so two instances with equal text are equal and hash alike.
 */
package feature.more;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutErrorState extends LogoutUiState {
    public final String message;

    public LogoutErrorState(String message) {
        this.message = message;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogoutErrorState)) {
            return false;
        }
        LogoutErrorState logoutErrorState = (LogoutErrorState) other;
        // areEqual accepts null on either side.
        return Intrinsics.areEqual(this.message, logoutErrorState.message);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        // Renders as LogoutError(message=...), e.g. LogoutError(message=timeout) for the message
        // "timeout".
        return new StringBuilder("LogoutError(message=").append(this.message).append(")").toString();
    }
}
