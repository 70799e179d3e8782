/*
 * Immutable snapshot of games state: search text, a status filter, and the loaded game
 * transactions with their loading flag and optional error text. It also holds a transaction filter
 * and whether the history is expanded. A change is made by building a new instance through copy,
 * which takes a value for every field but keeps the source state's value for each field whose mask
 * bit is set. equals, hashCode and toString cover all seven fields.
 */
package games.ui;

import java.util.List;

import app.model.Transaction;

import kotlin.jvm.internal.Intrinsics;


public final class GamesUiState {
    public final String searchQuery;
    public final StatusFilter statusFilter;
    public final List<Transaction> gameTransactions;
    public final boolean gameTransactionsLoading;
    public final String gameTransactionsError;
    public final GameTransactionFilter gameTxFilter;
    public final boolean gameHistoryExpanded;

    /**
     * Every field except gameTransactionsError is rejected when null. The error may be null, and
     * both equals and hashCode accept that.
     */
    public GamesUiState(String searchQuery, StatusFilter statusFilter, List<Transaction> gameTransactions, boolean gameTransactionsLoading, String gameTransactionsError, GameTransactionFilter gameTxFilter, boolean gameHistoryExpanded) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(statusFilter, "statusFilter");
        Intrinsics.checkNotNullParameter(gameTransactions, "gameTransactions");
        Intrinsics.checkNotNullParameter(gameTxFilter, "gameTxFilter");
        this.searchQuery = searchQuery;
        this.statusFilter = statusFilter;
        this.gameTransactions = gameTransactions;
        this.gameTransactionsLoading = gameTransactionsLoading;
        this.gameTransactionsError = gameTransactionsError;
        this.gameTxFilter = gameTxFilter;
        this.gameHistoryExpanded = gameHistoryExpanded;
    }

    /**
     * Each mask bit makes one field come from gamesUiState instead of the argument: 1 searchQuery,
     * 2 statusFilter, 4 gameTransactions, 8 gameTransactionsLoading, 16 gameTransactionsError, 32
     * gameTxFilter and 64 gameHistoryExpanded. For example, mask 119 (every bit except 8) keeps
     * all fields except gameTransactionsLoading, which is taken from its argument. Mask 0 uses
     * every argument as passed.
     */
    public static GamesUiState copy(GamesUiState gamesUiState, String searchQuery, StatusFilter statusFilter, List<Transaction> gameTransactions, boolean gameTransactionsLoading, String gameTransactionsError, GameTransactionFilter gameTxFilter, boolean gameHistoryExpanded, int mask) {
        if ((mask & 1) != 0) {
            searchQuery = gamesUiState.searchQuery;
        }
        if ((mask & 2) != 0) {
            statusFilter = gamesUiState.statusFilter;
        }
        if ((mask & 4) != 0) {
            gameTransactions = gamesUiState.gameTransactions;
        }
        gameTransactionsLoading = (mask & 8) != 0 ? gamesUiState.gameTransactionsLoading : gameTransactionsLoading;
        gameTransactionsError = (mask & 16) != 0 ? gamesUiState.gameTransactionsError : gameTransactionsError;
        gameTxFilter = (mask & 32) != 0 ? gamesUiState.gameTxFilter : gameTxFilter;
        gameHistoryExpanded = (mask & 64) != 0 ? gamesUiState.gameHistoryExpanded : gameHistoryExpanded;
        // Throws a NullPointerException on a null source state, even when mask is 0 and no field
        // of it was read.
        gamesUiState.getClass();
        // These checks run after merging, so a null argument is accepted whenever its bit takes
        // the source's value instead.
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(statusFilter, "statusFilter");
        Intrinsics.checkNotNullParameter(gameTransactions, "gameTransactions");
        Intrinsics.checkNotNullParameter(gameTxFilter, "gameTxFilter");
        return new GamesUiState(searchQuery, statusFilter, gameTransactions, gameTransactionsLoading, gameTransactionsError, gameTxFilter, gameHistoryExpanded);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GamesUiState)) {
            return false;
        }
        GamesUiState gamesUiState = (GamesUiState) other;
        // The transaction list is compared with the list's own equals rather than by identity. The
        // nullable error is compared null-safely.
        return Intrinsics.areEqual(this.searchQuery, gamesUiState.searchQuery) && this.statusFilter == gamesUiState.statusFilter && Intrinsics.areEqual(this.gameTransactions, gamesUiState.gameTransactions) && this.gameTransactionsLoading == gamesUiState.gameTransactionsLoading && Intrinsics.areEqual(this.gameTransactionsError, gamesUiState.gameTransactionsError) && this.gameTxFilter == gamesUiState.gameTxFilter && this.gameHistoryExpanded == gamesUiState.gameHistoryExpanded;
    }

    public final int hashCode() {
        // A 31-multiplier fold over the fields in declaration order. A null error adds 0, which
        // fits equals treating two null errors as equal.
        int hash = (Boolean.hashCode(this.gameTransactionsLoading) + (this.gameTransactions.hashCode() + (this.statusFilter.hashCode() + (this.searchQuery.hashCode() * 31)) * 31) * 31) * 31;
        String str = this.gameTransactionsError;
        return Boolean.hashCode(this.gameHistoryExpanded) + ((this.gameTxFilter.hashCode() + ((hash + (str == null ? 0 : str.hashCode())) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GamesUiState(searchQuery=");
        sb.append(this.searchQuery);
        sb.append(", statusFilter=");
        sb.append(this.statusFilter);
        sb.append(", gameTransactions=");
        sb.append(this.gameTransactions);
        sb.append(", gameTransactionsLoading=");
        sb.append(this.gameTransactionsLoading);
        sb.append(", gameTransactionsError=");
        sb.append(this.gameTransactionsError);
        sb.append(", gameTxFilter=");
        sb.append(this.gameTxFilter);
        sb.append(", gameHistoryExpanded=");
        return sb.append(this.gameHistoryExpanded).append(")").toString();
    }
}
