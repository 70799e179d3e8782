/*
 * Records one withdrawal request: the asset, network and address, the amount and fee, a status,
 * and an optional transaction hash, failure reason and two instants. It is a flat value whose
 * fields are each set once in the constructor. All eleven fields take part in equals and hashCode.
 * The four nullable fields must be checked for null before use.
 */
package app.model;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.Objects;

/**
 * Item de pedido de saque
 */
public final class WithdrawRequestItem {

    @org.jetbrains.annotations.NotNull
    public final String id;

    @org.jetbrains.annotations.NotNull
    public final Asset asset;

    @org.jetbrains.annotations.NotNull
    public final String network;

    /**
     * amount and fee are separate decimals; this class neither adds nor subtracts them, so callers
     * must work out any net figure.
     */
    @org.jetbrains.annotations.NotNull
    public final BigDecimal amount;

    @org.jetbrains.annotations.NotNull
    public final BigDecimal fee;

    @org.jetbrains.annotations.NotNull
    public final String address;

    /**
     * Compared by identity in equals, as asset is, rather than through equals.
     */
    @org.jetbrains.annotations.NotNull
    public final WithdrawStatus status;

    /**
     * txHash and failureReason are independent nullable strings; nothing here ties either one to a
     * particular status.
     */
    @org.jetbrains.annotations.Nullable
    public final String txHash;

    @org.jetbrains.annotations.Nullable
    public final String failureReason;

    /**
     * createdAt and processedAt are each optional, and a set processedAt does not require
     * createdAt to be set.
     */
    @org.jetbrains.annotations.Nullable
    public final Instant createdAt;

    @org.jetbrains.annotations.Nullable
    public final Instant processedAt;

    public WithdrawRequestItem(@org.jetbrains.annotations.NotNull
    java.lang.String id, @org.jetbrains.annotations.NotNull
    Asset asset, @org.jetbrains.annotations.NotNull
    java.lang.String network, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal amount, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal fee, @org.jetbrains.annotations.NotNull
    java.lang.String address, @org.jetbrains.annotations.NotNull
    WithdrawStatus status, @org.jetbrains.annotations.Nullable
    java.lang.String txHash, @org.jetbrains.annotations.Nullable
    java.lang.String failureReason, @org.jetbrains.annotations.Nullable
    java.time.Instant createdAt, @org.jetbrains.annotations.Nullable
    java.time.Instant processedAt) {
        super();
        this.id = id;
        this.asset = asset;
        this.network = network;
        this.amount = amount;
        this.fee = fee;
        this.address = address;
        this.status = status;
        this.txHash = txHash;
        this.failureReason = failureReason;
        this.createdAt = createdAt;
        this.processedAt = processedAt;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WithdrawRequestItem)) {
            return false;
        }
        WithdrawRequestItem that = (WithdrawRequestItem) other;
        if (!Objects.equals(id, that.id)) {
            return false;
        }
        if (asset != that.asset) {
            return false;
        }
        if (!Objects.equals(network, that.network)) {
            return false;
        }
        // Scale matters in these BigDecimal checks: an amount of 1.5 against 1.50, or a fee of 0
        // against 0.0, makes two items unequal.
        if (!Objects.equals(amount, that.amount)) {
            return false;
        }
        if (!Objects.equals(fee, that.fee)) {
            return false;
        }
        if (!Objects.equals(address, that.address)) {
            return false;
        }
        if (status != that.status) {
            return false;
        }
        if (!Objects.equals(txHash, that.txHash)) {
            return false;
        }
        if (!Objects.equals(failureReason, that.failureReason)) {
            return false;
        }
        if (!Objects.equals(createdAt, that.createdAt)) {
            return false;
        }
        return Objects.equals(processedAt, that.processedAt);
    }

    @java.lang.Override()
    public final int hashCode() {
        int result = id.hashCode() * 31;
        result = (asset.hashCode() + result) * 31;
        result = (network.hashCode() + result) * 31;
        result = (amount.hashCode() + result) * 31;
        result = (fee.hashCode() + result) * 31;
        result = (address.hashCode() + result) * 31;
        result = (status.hashCode() + result) * 31;
        // Each nullable field adds 0 when null, then the running value is multiplied by 31 as for
        // the others. This keeps the same field order as equals.
        result = (result + (txHash == null ? 0 : txHash.hashCode())) * 31;
        result = (result + (failureReason == null ? 0 : failureReason.hashCode())) * 31;
        result = (result + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        return result + (processedAt != null ? processedAt.hashCode() : 0);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "WithdrawRequestItem(id=" + id + ", asset=" + asset + ", network=" + network + ", amount=" + amount
                + ", fee=" + fee + ", address=" + address + ", status=" + status + ", txHash=" + txHash
                + ", failureReason=" + failureReason + ", createdAt=" + createdAt + ", processedAt=" + processedAt
                + ")";
    }
}
