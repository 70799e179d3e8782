/*
 * Immutable holder of an access token, a refresh token and an optional expiry in epoch seconds.
 * Both tokens must be non-null, while the expiry may be null. equals and hashCode cover all three
 * values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class TokenSet {
    public final String accessToken;
    public final String refreshToken;
    /**
     * A boxed Long, so the expiry can be absent; a null expiry hashes as 0 and equals only another
     * null.
     */
    public final Long expiresAtEpochSeconds;

    public TokenSet(String access, String refresh, Long expiresAtEpochSeconds) {
        Intrinsics.checkNotNullParameter(access, "access");
        Intrinsics.checkNotNullParameter(refresh, "refresh");
        this.accessToken = access;
        this.refreshToken = refresh;
        this.expiresAtEpochSeconds = expiresAtEpochSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenSet)) {
            return false;
        }
        TokenSet tokenSet = (TokenSet) obj;
        if (Intrinsics.areEqual(this.accessToken, tokenSet.accessToken) && Intrinsics.areEqual(this.refreshToken, tokenSet.refreshToken) && Intrinsics.areEqual(this.expiresAtEpochSeconds, tokenSet.expiresAtEpochSeconds)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (accessToken.hashCode() * 31 + refreshToken.hashCode()) * 31, plus the expiry's
        // Long hash or 0.
        int g = (this.refreshToken.hashCode() + this.accessToken.hashCode() * 31) * 31;
        Long l = this.expiresAtEpochSeconds;
        return g + (l == null ? 0 : l.hashCode());
    }

    @Override
    public final String toString() {
        return "TokenSet(access=" + this.accessToken + ", refresh=" + this.refreshToken + ", expiresAtEpochSeconds=" + this.expiresAtEpochSeconds + ")";
    }
}
