/*
 * Immutable two-factor status made of an enabled flag and the optional instant it was enabled.
 * equals and hashCode both tolerate a null instant.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.time.Instant;

public final class MfaStatus {
    public final boolean isEnabled;
    public final Instant enabledAt;

    public MfaStatus(boolean isEnabled, Instant enabledAt) {
        this.isEnabled = isEnabled;
        this.enabledAt = enabledAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MfaStatus)) return false;
        MfaStatus other = (MfaStatus) o;
        if (this.isEnabled != other.isEnabled) return false;
        if (!Intrinsics.areEqual(enabledAt, other.enabledAt)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Boolean.hashCode(isEnabled) * 31;
        Instant enabled = enabledAt;
        // Enabled with no instant hashes to 1231*31 + 0 = 38161. Disabled with no instant gives
        // 1237*31 = 38347.
        return i + (enabled == null ? 0 : enabled.hashCode());
    }

    @Override
    public final String toString() {
        return "MfaStatus(isEnabled=" + isEnabled + ", enabledAt=" + enabledAt + ")";
    }
}
