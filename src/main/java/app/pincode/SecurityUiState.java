/*
 * Immutable UI state for a security screen that lists sessions: the session list, a loading flag,
 * an optional error message and an optional confirmSessionId. Only the list must be non-null. copy
 * combines an original with replacement values under a bit mask, and equals, hashCode and toString
 * all treat the fields in the order isLoading, sessions, error, confirmSessionId.
 */
package app.pincode;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;


public final class SecurityUiState {
    public final String confirmSessionId;
    public final boolean isLoading;
    public final String error;
    public final List sessions;

    /**
     * The constructor takes sessions before isLoading, the reverse of copy's parameters, so
     * arguments must be matched by position with care.
     */
    public SecurityUiState(List sessions, boolean isLoading, String error, String confirmSessionId) {
        Intrinsics.checkNotNullParameter(sessions, "sessions");
        this.isLoading = isLoading;
        this.sessions = sessions;
        this.error = error;
        this.confirmSessionId = confirmSessionId;
    }

    // Each set bit of mask keeps the original's value for that field.
    public static SecurityUiState copy(SecurityUiState securityUiState, boolean isLoading, List sessions, String error, String confirmSessionId, int mask) {
        // Bit 1 keeps isLoading, 2 sessions, 4 error and 8 confirmSessionId; for example mask 14
        // (2+4+8) keeps everything except the loading flag, which comes from the isLoading
        // argument.
        if ((mask & 1) != 0) {
            isLoading = securityUiState.isLoading;
        }
        if ((mask & 2) != 0) {
            sessions = securityUiState.sessions;
        }
        String resolvedError = (mask & 4) != 0 ? securityUiState.error : error;
        String resolvedConfirmSessionId = (mask & 8) != 0 ? securityUiState.confirmSessionId : confirmSessionId;
        securityUiState.getClass();
        // Only the list is null-checked; the reference is stored without copying here, and equals
        // later compares lists through the list's own equals.
        Intrinsics.checkNotNullParameter(sessions, "sessions");
        return new SecurityUiState(sessions, isLoading, resolvedError, resolvedConfirmSessionId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecurityUiState)) {
            return false;
        }
        SecurityUiState securityUiState = (SecurityUiState) other;
        if (this.isLoading != securityUiState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessions, securityUiState.sessions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, securityUiState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmSessionId, securityUiState.confirmSessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode seeds the fold with 1231 for true or 1237 for false; sessions, error
        // and confirmSessionId are then mixed in with multiplier 31, and null strings add 0.
        int hashCode = Boolean.hashCode(this.isLoading) * 31;
        int withSessions = (this.sessions.hashCode() + hashCode) * 31;
        String str = this.error;
        int withError = (withSessions + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.confirmSessionId;
        return withError + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SecurityUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", sessions=");
        sb.append(this.sessions);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", confirmSessionId=");
        return sb.append(this.confirmSessionId).append(")").toString();
    }
}
