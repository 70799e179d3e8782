/*
 * Holds an immutable snapshot of the Wallet tab: the refresh flag, USD totals, optional error
 * texts, transaction and balance lists, per-asset USD prices, the chosen filter, and whether
 * history is expanded. The constructor rejects null for every reference field except
 * totalBalanceUsd, balanceError and transactionsError, and copy, equals and hashCode treat exactly
 * those three as nullable. copy builds a changed state from an old one by bit mask. equals and
 * hashCode cover all eleven fields, so two states with the same contents compare equal.
 */
package app.wallet.ui;

import kotlin.jvm.internal.Intrinsics;

import app.model.Asset;
import app.model.CurrencyBalance;
import app.model.Transaction;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Immutable UI state for the Wallet tab.
public final class WalletUiState {
    public final boolean isRefreshing;
    /**
     * Nullable total; a null value hashes to 0 and prints as null.
     */
    public final BigDecimal totalBalanceUsd;
    public final BigDecimal incomingUsd;
    public final BigDecimal outgoingUsd;
    /**
     * Nullable, like transactionsError below: neither is null-checked anywhere here, and both hash
     * to 0 when null.
     */
    public final String balanceError;
    public final String transactionsError;
    public final List<Transaction> financialTransactions;
    public final List<CurrencyBalance> balanceItems;
    public final Map<Asset, BigDecimal> assetUsdPrice;
    public final TransactionFilter selectedFilter;
    public final boolean historyExpanded;

    /**
     * Rejects null for the six reference fields checked below, throwing with the parameter name.
     * The lists and map are stored by reference, so changes made to them elsewhere show through
     * this state.
     */
    public WalletUiState(boolean isRefreshing, BigDecimal totalBalanceUsd, BigDecimal incomingUsd, BigDecimal outgoingUsd, String balanceError, String transactionsError, List<Transaction> financialTransactions, List<CurrencyBalance> balanceItems, Map<Asset, BigDecimal> assetUsdPrice, TransactionFilter selectedFilter, boolean historyExpanded) {
        Intrinsics.checkNotNullParameter(incomingUsd, "incomingUsd");
        Intrinsics.checkNotNullParameter(outgoingUsd, "outgoingUsd");
        Intrinsics.checkNotNullParameter(financialTransactions, "financialTransactions");
        Intrinsics.checkNotNullParameter(balanceItems, "balanceItems");
        Intrinsics.checkNotNullParameter(assetUsdPrice, "assetUsdPrice");
        Intrinsics.checkNotNullParameter(selectedFilter, "selectedFilter");
        this.isRefreshing = isRefreshing;
        this.totalBalanceUsd = totalBalanceUsd;
        this.incomingUsd = incomingUsd;
        this.outgoingUsd = outgoingUsd;
        this.balanceError = balanceError;
        this.transactionsError = transactionsError;
        this.financialTransactions = financialTransactions;
        this.balanceItems = balanceItems;
        this.assetUsdPrice = assetUsdPrice;
        this.selectedFilter = selectedFilter;
        this.historyExpanded = historyExpanded;
    }

    // Each set bit in mask keeps the corresponding value of original instead of the argument.
    public static WalletUiState copy(WalletUiState original,
                                     boolean isRefreshing, BigDecimal totalBalanceUsd,
                                     BigDecimal incomingUsd, BigDecimal outgoingUsd,
                                     String balanceError, String transactionsError,
                                     List<Transaction> financialTransactions,
                                     List<CurrencyBalance> balanceItems, Map<Asset, BigDecimal> assetUsdPrice,
                                     TransactionFilter selectedFilter,
                                     boolean historyExpanded, int mask) {
        // Worked example: mask 1025 (bits 1 and 1024) keeps isRefreshing and historyExpanded from
        // original and takes the other nine values from the arguments, while mask 2047 returns a
        // state equal to original.
        isRefreshing = (mask & 1) != 0?  original.isRefreshing : isRefreshing;
        totalBalanceUsd = (mask & 2) != 0?  original.totalBalanceUsd : totalBalanceUsd;
        incomingUsd = (mask & 4) != 0?  original.incomingUsd : incomingUsd;
        outgoingUsd = (mask & 8) != 0?  original.outgoingUsd : outgoingUsd;
        balanceError = (mask & 16) != 0?  original.balanceError : balanceError;
        transactionsError = (mask & 32) != 0?  original.transactionsError : transactionsError;
        financialTransactions = (mask & 64) != 0?  original.financialTransactions : financialTransactions;
        balanceItems = (mask & 128) != 0?  original.balanceItems : balanceItems;
        assetUsdPrice = (mask & 256) != 0?  original.assetUsdPrice : assetUsdPrice;
        selectedFilter = (mask & 512) != 0?  original.selectedFilter : selectedFilter;
        historyExpanded = (mask & 1024) != 0?  original.historyExpanded : historyExpanded;
        // original is checked only after the reads above, so with mask 0 none of its fields is
        // touched and this line is what rejects a null original. The checks that follow run on the
        // merged values, so a null argument passes when its bit selects original.
        Objects.requireNonNull(original);
        Intrinsics.checkNotNullParameter(incomingUsd, "incomingUsd");
        Intrinsics.checkNotNullParameter(outgoingUsd, "outgoingUsd");
        Intrinsics.checkNotNullParameter(financialTransactions, "financialTransactions");
        Intrinsics.checkNotNullParameter(balanceItems, "balanceItems");
        Intrinsics.checkNotNullParameter(assetUsdPrice, "assetUsdPrice");
        Intrinsics.checkNotNullParameter(selectedFilter, "selectedFilter");
        return new WalletUiState(isRefreshing, totalBalanceUsd, incomingUsd, outgoingUsd, balanceError,
                                 transactionsError, financialTransactions, balanceItems, assetUsdPrice,
                                 selectedFilter, historyExpanded);
    }

    /**
     * Numbers are compared with BigDecimal.equals, which is scale-sensitive: 1.0 and 1.00 differ,
     * so a state whose amount changes only in scale is not equal to the old one.
     */
    @Override
    public boolean equals( Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof WalletUiState)) {
            return false;
        } else {
            WalletUiState state = (WalletUiState)other;
            if(this.isRefreshing != state.isRefreshing) {
                return false;
            } else if(!Intrinsics.areEqual(this.totalBalanceUsd, state.totalBalanceUsd)) {
                return false;
            } else if(!Intrinsics.areEqual(this.incomingUsd, state.incomingUsd)) {
                return false;
            } else if(!Intrinsics.areEqual(this.outgoingUsd, state.outgoingUsd)) {
                return false;
            } else if(!Intrinsics.areEqual(this.balanceError, state.balanceError)) {
                return false;
            } else if(!Intrinsics.areEqual(this.transactionsError, state.transactionsError)) {
                return false;
            } else if(!Intrinsics.areEqual(this.financialTransactions, state.financialTransactions)) {
                return false;
            } else if(!Intrinsics.areEqual(this.balanceItems, state.balanceItems)) {
                return false;
            } else if(!Intrinsics.areEqual(this.assetUsdPrice, state.assetUsdPrice)) {
                return false;
            } else if(this.selectedFilter != state.selectedFilter) {
                return false;
            } else {
                return this.historyExpanded == state.historyExpanded;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds each field into a running total multiplied by 31, in the same order as equals;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a refreshing state starts at
        // 1231 * 31 = 38161.
        int result = Boolean.hashCode(this.isRefreshing) * 31;
        BigDecimal total = this.totalBalanceUsd;
        // The three nullable fields add 0 when null, which matches equals treating two nulls as
        // equal.
        result = (result + (total == null ? 0 : total.hashCode())) * 31;
        result = (this.incomingUsd.hashCode() + result) * 31;
        result = (this.outgoingUsd.hashCode() + result) * 31;
        String balanceErrorText = this.balanceError;
        result = (result + (balanceErrorText == null ? 0 : balanceErrorText.hashCode())) * 31;
        String transactionsErrorText = this.transactionsError;
        result = (result + (transactionsErrorText != null ? transactionsErrorText.hashCode() : 0)) * 31;
        result = (this.financialTransactions.hashCode() + result) * 31;
        result = (this.balanceItems.hashCode() + result) * 31;
        result = (this.assetUsdPrice.hashCode() + result) * 31;
        result = (this.selectedFilter.hashCode() + result) * 31;
        return Boolean.hashCode(this.historyExpanded) + result;
    }

    @Override
    public String toString() {
        // Produces text such as WalletUiState(isRefreshing=false, totalBalanceUsd=null, ...), with
        // the lists and the map rendered by their own toString.
        StringBuilder builder = new StringBuilder().append("WalletUiState(isRefreshing=").append(this.isRefreshing).append(", totalBalanceUsd=").append(this.totalBalanceUsd).append(", incomingUsd=").append(this.incomingUsd).append(", outgoingUsd=").append(this.outgoingUsd).append(", balanceError=").append(this.balanceError).append(", transactionsError=").append(this.transactionsError).append(", financialTransactions=").append(this.financialTransactions).append(", balanceItems=").append(this.balanceItems).append(", assetUsdPrice=").append(this.assetUsdPrice).append(", selectedFilter=").append(this.selectedFilter).append(", historyExpanded=");
        boolean expanded = this.historyExpanded;
        return builder.append(expanded).append(")").toString();
    }
}
