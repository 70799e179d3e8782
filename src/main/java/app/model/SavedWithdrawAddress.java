/*
 * Describes one saved withdrawal destination: an id, the asset, the network, the address text, a
 * label, and optional creation and update instants. Equality requires all seven fields to match,
 * including label and instants, so the same address saved under different ids or labels gives
 * unequal objects. hashCode mixes the same fields in the same order, and a null instant adds 0.
 */
package app.model;

import java.time.Instant;
import java.util.Objects;

/**
 * Endereço salvo para saque
 */
public final class SavedWithdrawAddress {

    @org.jetbrains.annotations.NotNull
    public final String id;

    /**
     * Compared by identity in equals, so two distinct Asset instances never match even if their
     * equals would say they do.
     */
    @org.jetbrains.annotations.NotNull
    public final Asset asset;

    /**
     * network and address are plain strings compared exactly, with no normalising of case or
     * whitespace.
     */
    @org.jetbrains.annotations.NotNull
    public final String network;

    @org.jetbrains.annotations.NotNull
    public final String address;

    @org.jetbrains.annotations.NotNull
    public final String label;

    /**
     * Both instants may be null; Objects.equals treats two nulls as equal, and a null never
     * matches a set instant.
     */
    @org.jetbrains.annotations.Nullable
    public final Instant createdAt;

    @org.jetbrains.annotations.Nullable
    public final Instant updatedAt;

    public SavedWithdrawAddress(@org.jetbrains.annotations.NotNull
    java.lang.String id, @org.jetbrains.annotations.NotNull
    Asset asset, @org.jetbrains.annotations.NotNull
    java.lang.String network, @org.jetbrains.annotations.NotNull
    java.lang.String address, @org.jetbrains.annotations.NotNull
    java.lang.String label, @org.jetbrains.annotations.Nullable
    java.time.Instant createdAt, @org.jetbrains.annotations.Nullable
    java.time.Instant updatedAt) {
        super();
        this.id = id;
        this.asset = asset;
        this.network = network;
        this.address = address;
        this.label = label;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SavedWithdrawAddress)) {
            return false;
        }
        SavedWithdrawAddress that = (SavedWithdrawAddress) other;
        if (!Objects.equals(id, that.id)) {
            return false;
        }
        if (asset != that.asset) {
            return false;
        }
        if (!Objects.equals(network, that.network)) {
            return false;
        }
        if (!Objects.equals(address, that.address)) {
            return false;
        }
        if (!Objects.equals(label, that.label)) {
            return false;
        }
        if (!Objects.equals(createdAt, that.createdAt)) {
            return false;
        }
        return Objects.equals(updatedAt, that.updatedAt);
    }

    @java.lang.Override()
    public final int hashCode() {
        int result = id.hashCode() * 31;
        result = (asset.hashCode() + result) * 31;
        result = (network.hashCode() + result) * 31;
        result = (address.hashCode() + result) * 31;
        result = (label.hashCode() + result) * 31;
        // A null createdAt contributes 0 before the running value is multiplied by 31 again.
        result = (result + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        return result + (updatedAt != null ? updatedAt.hashCode() : 0);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "SavedWithdrawAddress(id=" + id + ", asset=" + asset + ", network=" + network + ", address="
                + address + ", label=" + label + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ")";
    }
}
