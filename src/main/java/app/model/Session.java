/*
 * Represents one authentication session: its id, an optional device, user agent, ip and instants,
 * plus revoked and current flags. All eight fields take part in equals and hashCode. The same
 * session id seen once as current and once not, or before and after revocation, therefore gives
 * two unequal objects.
 */
package app.model;

import java.time.Instant;
import java.util.Objects;

/**
 * Sessao de autenticacao
 */
public final class Session {

    @org.jetbrains.annotations.NotNull
    public final String id;

    /**
     * deviceId, userAgent and ip may each be null; a null adds 0 to the hash and equals only
     * another null.
     */
    @org.jetbrains.annotations.Nullable
    public final String deviceId;

    @org.jetbrains.annotations.Nullable
    public final String userAgent;

    @org.jetbrains.annotations.Nullable
    public final String ip;

    @org.jetbrains.annotations.Nullable
    public final Instant createdAt;

    /**
     * Stored only; this class never compares it with the clock, and revoked is a separate flag not
     * derived from it.
     */
    @org.jetbrains.annotations.Nullable
    public final Instant expiresAt;

    public final boolean revoked;

    /**
     * Stored as given; nothing here enforces how many sessions are marked current.
     */
    public final boolean isCurrent;

    public Session(@org.jetbrains.annotations.NotNull
    java.lang.String id, @org.jetbrains.annotations.Nullable
    java.lang.String deviceId, @org.jetbrains.annotations.Nullable
    java.lang.String userAgent, @org.jetbrains.annotations.Nullable
    java.lang.String ip, @org.jetbrains.annotations.Nullable
    java.time.Instant createdAt, @org.jetbrains.annotations.Nullable
    java.time.Instant expiresAt, boolean revoked, boolean isCurrent) {
        super();
        this.id = id;
        this.deviceId = deviceId;
        this.userAgent = userAgent;
        this.ip = ip;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.revoked = revoked;
        this.isCurrent = isCurrent;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Session)) {
            return false;
        }
        Session that = (Session) other;
        if (!Objects.equals(id, that.id)) {
            return false;
        }
        if (!Objects.equals(deviceId, that.deviceId)) {
            return false;
        }
        if (!Objects.equals(userAgent, that.userAgent)) {
            return false;
        }
        if (!Objects.equals(ip, that.ip)) {
            return false;
        }
        if (!Objects.equals(createdAt, that.createdAt)) {
            return false;
        }
        if (!Objects.equals(expiresAt, that.expiresAt)) {
            return false;
        }
        if (revoked != that.revoked) {
            return false;
        }
        return isCurrent == that.isCurrent;
    }

    @java.lang.Override()
    public final int hashCode() {
        int result = id.hashCode() * 31;
        result = (result + (deviceId == null ? 0 : deviceId.hashCode())) * 31;
        result = (result + (userAgent == null ? 0 : userAgent.hashCode())) * 31;
        result = (result + (ip == null ? 0 : ip.hashCode())) * 31;
        result = (result + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        result = (result + (expiresAt != null ? expiresAt.hashCode() : 0)) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag always adds a
        // nonzero amount that differs by state.
        result = (Boolean.hashCode(revoked) + result) * 31;
        return Boolean.hashCode(isCurrent) + result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "Session(id=" + id + ", deviceId=" + deviceId + ", userAgent=" + userAgent + ", ip=" + ip
                + ", createdAt=" + createdAt + ", expiresAt=" + expiresAt + ", revoked=" + revoked + ", isCurrent="
                + isCurrent + ")";
    }
}
