/*
 * Holds the trading screen's transient UI state: an optional error message, whether an order is
 * being placed, and the id of an order being cancelled. It has value-based equals, hashCode and
 * toString, and a mask-driven copy that builds a changed instance.
 */
package trading;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class TradingUiState {
    public final String error;
    public final boolean placing;
    public final UUID cancellingId;

    public TradingUiState(String error, boolean placing, UUID cancellingId) {
        this.error = error;
        this.placing = placing;
        this.cancellingId = cancellingId;
    }

    /**
     * Each set bit keeps the original field instead of the argument: bit 1 for error, bit 2 for
     * placing, bit 4 for cancellingId; for example, mask 5 keeps error and cancellingId and takes
     * only the new placing.
     */
    public static TradingUiState copy(TradingUiState tradingUiState, String error, boolean placing, UUID cancellingId, int mask) {
        if ((mask & 1) != 0) {
            error = tradingUiState.error;
        }
        if ((mask & 2) != 0) {
            placing = tradingUiState.placing;
        }
        if ((mask & 4) != 0) {
            cancellingId = tradingUiState.cancellingId;
        }
        // getClass() throws NullPointerException when the source state is null, even if the mask
        // reads none of its fields.
        tradingUiState.getClass();
        return new TradingUiState(error, placing, cancellingId);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TradingUiState)) {
            return false;
        }
        TradingUiState tradingUiState = (TradingUiState) obj;
        return Intrinsics.areEqual(this.error, tradingUiState.error) && this.placing == tradingUiState.placing && Intrinsics.areEqual(this.cancellingId, tradingUiState.cancellingId);
    }

    public final int hashCode() {
        String str = this.error;
        // The result is (error hash × 31 + placing hash) × 31 + id hash, with a null error or null
        // id adding 0.
        int combined = (Boolean.hashCode(this.placing) + (str == null ? 0 : str.hashCode()) * 31) * 31;
        UUID uuid = this.cancellingId;
        return combined + (uuid != null ? uuid.hashCode() : 0);
    }

    public final String toString() {
        return "TradingUiState(error=" + this.error + ", placing=" + this.placing + ", cancellingId=" + this.cancellingId + ")";
    }
}
