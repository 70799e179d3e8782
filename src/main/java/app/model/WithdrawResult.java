/*
 * Holds the reply to a withdrawal: an id, a status string, a fee and an optional transaction id.
 * Equality and hashing use all four fields, with a null txId equal only to another null and
 * hashing to 0.
 */
package app.model;

import java.math.BigDecimal;
import java.util.Objects;

public final class WithdrawResult {

    @org.jetbrains.annotations.NotNull
    public final String id;

    /**
     * Free text here, unlike the status in WithdrawRequestItem, so equals uses exact string
     * matching.
     */
    @org.jetbrains.annotations.NotNull
    public final String status;

    @org.jetbrains.annotations.NotNull
    public final BigDecimal fee;

    @org.jetbrains.annotations.Nullable
    public final String txId;

    /**
     * The parameter order is id, status, txId, fee, which differs from the field order, so
     * positional callers must pass txId before fee.
     */
    public WithdrawResult(@org.jetbrains.annotations.NotNull
    java.lang.String id, @org.jetbrains.annotations.NotNull
    java.lang.String status, @org.jetbrains.annotations.Nullable
    java.lang.String txId, @org.jetbrains.annotations.NotNull
    java.math.BigDecimal fee) {
        super();
        this.id = id;
        this.status = status;
        this.fee = fee;
        this.txId = txId;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WithdrawResult)) {
            return false;
        }
        WithdrawResult that = (WithdrawResult) other;
        if (!Objects.equals(id, that.id)) {
            return false;
        }
        if (!Objects.equals(status, that.status)) {
            return false;
        }
        if (!Objects.equals(fee, that.fee)) {
            return false;
        }
        return Objects.equals(txId, that.txId);
    }

    @java.lang.Override()
    public final int hashCode() {
        int result = id.hashCode() * 31;
        result = (status.hashCode() + result) * 31;
        result = (fee.hashCode() + result) * 31;
        // The nullable txId comes last and adds 0 when absent.
        return result + (txId == null ? 0 : txId.hashCode());
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "WithdrawResult(id=" + id + ", status=" + status + ", fee=" + fee + ", txId=" + txId + ")";
    }
}
