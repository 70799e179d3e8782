/*
 * State with final fields for a sessions list: the sessions, a loading flag, an optional error and
 * an optional session id awaiting confirmation. Updates go through copy$default, which builds a
 * fresh instance from the old one plus chosen arguments, and equals and hashCode compare all four
 * fields, so states with equal contents count as the same.
 */
package feature.more;

import kotlin.jvm.internal.Intrinsics;
import app.model.Session;
import java.util.List;

public final class SecurityUiState {
    public final String confirmSessionId;
    public final String error;
    public final boolean isLoading;
    public final List<Session> sessions;

    public SecurityUiState(List<Session> sessions, boolean isLoading, String error, String confirmSessionId) {
        // sessions must be non-null; error and confirmSessionId may be null.
        Intrinsics.checkNotNullParameter(sessions, "sessions");
        this.isLoading = isLoading;
        this.sessions = sessions;
        this.error = error;
        this.confirmSessionId = confirmSessionId;
    }

    // Each set bit of mask keeps the current value of the matching field instead of the argument.
    public static SecurityUiState copy$default(SecurityUiState securityUiState, boolean isLoading, List sessions, String error, String confirmSessionId, int mask) {
        // Example: mask 6 (bits 2 and 4) keeps sessions and error from the old state and takes
        // isLoading and confirmSessionId from the arguments.
        if ((mask & 1) != 0) {
            isLoading = securityUiState.isLoading;
        }
        if ((mask & 2) != 0) {
            sessions = securityUiState.sessions;
        }
        if ((mask & 4) != 0) {
            error = securityUiState.error;
        }
        if ((mask & 8) != 0) {
            confirmSessionId = securityUiState.confirmSessionId;
        }
        // Throws if the chosen sessions is null, whether it came from the argument or the old
        // state.
        Intrinsics.checkNotNullParameter(sessions, "sessions");
        return new SecurityUiState(sessions, isLoading, error, confirmSessionId);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecurityUiState)) {
            return false;
        }
        SecurityUiState securityUiState = (SecurityUiState) other;
        // The nullable strings go through areEqual, so two null errors count as equal.
        return this.isLoading == securityUiState.isLoading && Intrinsics.areEqual(this.sessions, securityUiState.sessions) && Intrinsics.areEqual(this.error, securityUiState.error) && Intrinsics.areEqual(this.confirmSessionId, securityUiState.confirmSessionId);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // With error and confirmSessionId both null, each adds 0, so the result is 31 times the
        // hash of sessions and isLoading.
        int result = ((this.sessions.hashCode() + Boolean.hashCode(this.isLoading) * 31) * 31 + (this.error == null ? 0 : this.error.hashCode())) * 31;
        String confirmId = this.confirmSessionId;
        return result + (confirmId != null ? confirmId.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // sessions is appended through List.toString, so each Session's own toString appears in
        // the output.
        return new StringBuilder("SecurityUiState(isLoading=").append(this.isLoading).append(", sessions=").append(this.sessions).append(", error=").append(this.error).append(", confirmSessionId=").append(this.confirmSessionId).append(")").toString();
    }
}
