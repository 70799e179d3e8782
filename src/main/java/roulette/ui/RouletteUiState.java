/*
 * Holds one immutable snapshot of the roulette screen: balance and currency, bet amount and chosen
 * bets, spin and connection flags, last result, recent history, and sound and vibration settings.
 * New snapshots come from the constructor, which rejects null for seven fields, or from copy,
 * which builds from an existing state and takes each field either from it or from an argument, as
 * chosen by a bit mask. getTotalBet derives the stake from betAmount and selectedBets. equals,
 * hashCode and toString cover every field, so snapshots with the same values compare equal and
 * hash alike.
 */
package roulette.ui;

import app.model.Currency;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class RouletteUiState {
    /**
     * equals compares this with BigDecimal equals, so balances of 1.0 and 1.00 make two states
     * unequal even though their numeric values match.
     */
    public final BigDecimal balance;
    public final boolean isLoadingBalance;
    public final Currency currency;
    /**
     * Nullable, like sessionId, resultNumber, resultColor, pendingBalance, error, both pending
     * flags and showSetDefaultCurrencyDialog; the constructor does not check these, and hashCode
     * counts a null as 0.
     */
    public final Currency pendingCurrency;
    public final BigDecimal betAmount;
    /**
     * Its size is the multiplier in getTotalBet; being a set, it counts equal bets once, such as
     * two NumberBet objects for the same number.
     */
    public final Set<RouletteBet> selectedBets;
    public final boolean isSpinning;
    public final boolean isConnecting;
    public final boolean isConnected;
    public final String sessionId;
    public final Integer resultNumber;
    public final String resultColor;
    public final BigDecimal winAmount;
    public final BigDecimal pendingBalance;
    /**
     * equals compares this list element by element in order, so the same results in a different
     * order make the states unequal.
     */
    public final List<Integer> lastResults;
    public final List<BigDecimal> lastWins;
    public final int spinId;
    public final String error;
    public final boolean soundEnabled;
    public final boolean vibrationEnabled;
    public final Boolean pendingSoundEnabled;
    public final Boolean pendingVibrationEnabled;
    public final Currency showSetDefaultCurrencyDialog;

    /**
     * Throws NullPointerException through the Kotlin checks if balance, currency, betAmount,
     * selectedBets, winAmount, lastResults or lastWins is null, before any field is set. The set
     * and lists are stored as the given references, so later changes made through the caller's
     * references show up in this state and in its hashCode.
     */
    public RouletteUiState(BigDecimal balance, boolean isLoadingBalance, Currency currency, Currency pendingCurrency, BigDecimal betAmount, Set<RouletteBet> selectedBets, boolean isSpinning, boolean isConnecting, boolean isConnected, String sessionId, Integer resultNumber, String resultColor, BigDecimal winAmount, BigDecimal pendingBalance, List<Integer> lastResults, List<BigDecimal> lastWins, int spinId, String error, boolean soundEnabled, boolean vibrationEnabled, Boolean pendingSoundEnabled, Boolean pendingVibrationEnabled, Currency showSetDefaultCurrencyDialog) {
        Intrinsics.checkNotNullParameter(balance, "balance");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(betAmount, "betAmount");
        Intrinsics.checkNotNullParameter(selectedBets, "selectedBets");
        Intrinsics.checkNotNullParameter(winAmount, "winAmount");
        Intrinsics.checkNotNullParameter(lastResults, "lastResults");
        Intrinsics.checkNotNullParameter(lastWins, "lastWins");
        this.balance = balance;
        this.isLoadingBalance = isLoadingBalance;
        this.currency = currency;
        this.pendingCurrency = pendingCurrency;
        this.betAmount = betAmount;
        this.selectedBets = selectedBets;
        this.isSpinning = isSpinning;
        this.isConnecting = isConnecting;
        this.isConnected = isConnected;
        this.sessionId = sessionId;
        this.resultNumber = resultNumber;
        this.resultColor = resultColor;
        this.winAmount = winAmount;
        this.pendingBalance = pendingBalance;
        this.lastResults = lastResults;
        this.lastWins = lastWins;
        this.spinId = spinId;
        this.error = error;
        this.soundEnabled = soundEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.pendingSoundEnabled = pendingSoundEnabled;
        this.pendingVibrationEnabled = pendingVibrationEnabled;
        this.showSetDefaultCurrencyDialog = showSetDefaultCurrencyDialog;
    }

    // Each set bit in mask keeps the value of state instead of the matching argument.
    public static RouletteUiState copy(RouletteUiState state, BigDecimal balance, Currency currency, Currency pendingCurrency, BigDecimal betAmount, Set<RouletteBet> selectedBets, boolean isSpinning, boolean isConnecting, boolean isConnected, String sessionId, Integer resultNumber, String resultColor, BigDecimal winAmount, BigDecimal pendingBalance, ArrayList<Integer> lastResults, List<BigDecimal> lastWins, int spinId, String error, boolean soundEnabled, boolean vibrationEnabled, Boolean pendingSoundEnabled, Boolean pendingVibrationEnabled, Currency showSetDefaultCurrencyDialog, int mask) {
        // Bits follow field order, from 0x1 for balance up to 0x400000 for
        // showSetDefaultCurrencyDialog; higher bits are ignored. Example: to change only
        // isSpinning, pass mask 0x7FFFBF, which sets every bit except 0x40, so every other field,
        // isLoadingBalance included, is kept and only the isSpinning argument is used.
        BigDecimal newBalance = (mask & 1) != 0 ? state.balance : balance;
        // isLoadingBalance is either kept or reset to false
        boolean newIsLoadingBalance = (mask & 2) != 0 ? state.isLoadingBalance : false;
        Currency newCurrency = (mask & 4) != 0 ? state.currency : currency;
        Currency newPendingCurrency = (mask & 8) != 0 ? state.pendingCurrency : pendingCurrency;
        BigDecimal newBetAmount = (mask & 0x10) != 0 ? state.betAmount : betAmount;
        Set<RouletteBet> newSelectedBets = (mask & 0x20) != 0 ? state.selectedBets : selectedBets;
        boolean newIsSpinning = (mask & 0x40) != 0 ? state.isSpinning : isSpinning;
        boolean newIsConnecting = (mask & 0x80) != 0 ? state.isConnecting : isConnecting;
        boolean newIsConnected = (mask & 0x100) != 0 ? state.isConnected : isConnected;
        String newSessionId = (mask & 0x200) != 0 ? state.sessionId : sessionId;
        Integer newResultNumber = (mask & 0x400) != 0 ? state.resultNumber : resultNumber;
        String newResultColor = (mask & 0x800) != 0 ? state.resultColor : resultColor;
        BigDecimal newWinAmount = (mask & 0x1000) != 0 ? state.winAmount : winAmount;
        BigDecimal newPendingBalance = (mask & 0x2000) != 0 ? state.pendingBalance : pendingBalance;
        List<Integer> newLastResults = (mask & 0x4000) != 0 ? state.lastResults : lastResults;
        List<BigDecimal> newLastWins = (mask & 0x8000) != 0 ? state.lastWins : lastWins;
        // With bit 0x10000 clear, spinId is taken from the argument unchanged; no counter is
        // advanced here.
        if ((mask & 0x10000) != 0) {
            spinId = state.spinId;
        }
        String newError = (mask & 0x20000) != 0 ? state.error : error;
        if ((mask & 0x40000) != 0) {
            soundEnabled = state.soundEnabled;
        }
        if ((mask & 0x80000) != 0) {
            vibrationEnabled = state.vibrationEnabled;
        }
        Boolean newPendingSoundEnabled = (mask & 0x100000) != 0 ? state.pendingSoundEnabled : pendingSoundEnabled;
        Boolean newPendingVibrationEnabled = (mask & 0x200000) != 0 ? state.pendingVibrationEnabled : pendingVibrationEnabled;
        Currency newShowSetDefaultCurrencyDialog = (mask & 0x400000) != 0 ? state.showSetDefaultCurrencyDialog : showSetDefaultCurrencyDialog;
        // A null that reaches a non-nullable field through a clear bit fails here in the
        // constructor's checks, for example a null balance with bit 0x1 clear.
        return new RouletteUiState(newBalance, newIsLoadingBalance, newCurrency, newPendingCurrency, newBetAmount, newSelectedBets, newIsSpinning, newIsConnecting, newIsConnected, newSessionId, newResultNumber, newResultColor, newWinAmount, newPendingBalance, newLastResults, newLastWins, spinId, newError, soundEnabled, vibrationEnabled, newPendingSoundEnabled, newPendingVibrationEnabled, newShowSetDefaultCurrencyDialog);
    }

    public final BigDecimal getTotalBet() {
        // Example: a betAmount of 2.50 with three selected bets gives 2.50 × 3 = 7.50; an empty
        // set gives 0.00, keeping betAmount's scale.
        BigDecimal betCount = new BigDecimal(this.selectedBets.size());
        BigDecimal total = this.betAmount.multiply(betCount);
        Intrinsics.checkNotNullExpressionValue(total, "multiply(...)");
        return total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouletteUiState)) {
            return false;
        }
        RouletteUiState rouletteUiState = (RouletteUiState) obj;
        // Enum fields are compared by identity and the rest with Kotlin's null-safe areEqual; all
        // 23 fields must match, so states that differ only in spinId, or only in the scale of a
        // BigDecimal, are unequal.
        if (!Intrinsics.areEqual(this.balance, rouletteUiState.balance) || this.isLoadingBalance != rouletteUiState.isLoadingBalance || this.currency != rouletteUiState.currency || this.pendingCurrency != rouletteUiState.pendingCurrency || !Intrinsics.areEqual(this.betAmount, rouletteUiState.betAmount) || !Intrinsics.areEqual(this.selectedBets, rouletteUiState.selectedBets) || this.isSpinning != rouletteUiState.isSpinning || this.isConnecting != rouletteUiState.isConnecting || this.isConnected != rouletteUiState.isConnected || !Intrinsics.areEqual(this.sessionId, rouletteUiState.sessionId) || !Intrinsics.areEqual(this.resultNumber, rouletteUiState.resultNumber) || !Intrinsics.areEqual(this.resultColor, rouletteUiState.resultColor) || !Intrinsics.areEqual(this.winAmount, rouletteUiState.winAmount) || !Intrinsics.areEqual(this.pendingBalance, rouletteUiState.pendingBalance) || !Intrinsics.areEqual(this.lastResults, rouletteUiState.lastResults) || !Intrinsics.areEqual(this.lastWins, rouletteUiState.lastWins) || this.spinId != rouletteUiState.spinId || !Intrinsics.areEqual(this.error, rouletteUiState.error) || this.soundEnabled != rouletteUiState.soundEnabled || this.vibrationEnabled != rouletteUiState.vibrationEnabled || !Intrinsics.areEqual(this.pendingSoundEnabled, rouletteUiState.pendingSoundEnabled) || !Intrinsics.areEqual(this.pendingVibrationEnabled, rouletteUiState.pendingVibrationEnabled) || this.showSetDefaultCurrencyDialog != rouletteUiState.showSetDefaultCurrencyDialog) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Accumulates field hashes in declaration order, multiplying by 31 after each and letting
        // int overflow wrap; nullable fields add 0 when null, which keeps the result consistent
        // with equals.
        int result = (Boolean.hashCode(this.isLoadingBalance) + this.balance.hashCode() * 31) * 31;
        result = (this.currency.hashCode() + result) * 31;
        Currency pendingCurrency = this.pendingCurrency;
        result = (result + (pendingCurrency == null ? 0 : pendingCurrency.hashCode())) * 31;
        result = (this.betAmount.hashCode() + result) * 31;
        // The set's hash is built from each bet's own hashCode, so the fixed constants in the bet
        // classes and NumberBet's number feed into this result.
        result = (this.selectedBets.hashCode() + result) * 31;
        result = (Boolean.hashCode(this.isSpinning) + result) * 31;
        result = (Boolean.hashCode(this.isConnecting) + result) * 31;
        result = (Boolean.hashCode(this.isConnected) + result) * 31;
        String sessionId = this.sessionId;
        result = (result + (sessionId == null ? 0 : sessionId.hashCode())) * 31;
        Integer resultNumber = this.resultNumber;
        result = (result + (resultNumber == null ? 0 : resultNumber.hashCode())) * 31;
        String resultColor = this.resultColor;
        result = (result + (resultColor == null ? 0 : resultColor.hashCode())) * 31;
        result = (this.winAmount.hashCode() + result) * 31;
        BigDecimal pendingBalance = this.pendingBalance;
        result = (result + (pendingBalance == null ? 0 : pendingBalance.hashCode())) * 31;
        result = (this.lastResults.hashCode() + result) * 31;
        result = (this.lastWins.hashCode() + result) * 31;
        result = (Integer.hashCode(this.spinId) + result) * 31;
        String error = this.error;
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        result = (Boolean.hashCode(this.soundEnabled) + result) * 31;
        result = (Boolean.hashCode(this.vibrationEnabled) + result) * 31;
        Boolean pendingSoundEnabled = this.pendingSoundEnabled;
        result = (result + (pendingSoundEnabled == null ? 0 : pendingSoundEnabled.hashCode())) * 31;
        Boolean pendingVibrationEnabled = this.pendingVibrationEnabled;
        result = (result + (pendingVibrationEnabled == null ? 0 : pendingVibrationEnabled.hashCode())) * 31;
        Currency showSetDefaultCurrencyDialog = this.showSetDefaultCurrencyDialog;
        return result + (showSetDefaultCurrencyDialog != null ? showSetDefaultCurrencyDialog.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, for example starting
        // RouletteUiState(balance=100, isLoadingBalance=false, and printing null fields as null.
        StringBuilder sb = new StringBuilder("RouletteUiState(balance=");
        sb.append(this.balance);
        sb.append(", isLoadingBalance=");
        sb.append(this.isLoadingBalance);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", pendingCurrency=");
        sb.append(this.pendingCurrency);
        sb.append(", betAmount=");
        sb.append(this.betAmount);
        sb.append(", selectedBets=");
        sb.append(this.selectedBets);
        sb.append(", isSpinning=");
        sb.append(this.isSpinning);
        sb.append(", isConnecting=");
        sb.append(this.isConnecting);
        sb.append(", isConnected=");
        sb.append(this.isConnected);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", resultNumber=");
        sb.append(this.resultNumber);
        sb.append(", resultColor=");
        sb.append(this.resultColor);
        sb.append(", winAmount=");
        sb.append(this.winAmount);
        sb.append(", pendingBalance=");
        sb.append(this.pendingBalance);
        sb.append(", lastResults=");
        sb.append(this.lastResults);
        sb.append(", lastWins=");
        sb.append(this.lastWins);
        sb.append(", spinId=");
        sb.append(this.spinId);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", soundEnabled=");
        sb.append(this.soundEnabled);
        sb.append(", vibrationEnabled=");
        sb.append(this.vibrationEnabled);
        sb.append(", pendingSoundEnabled=");
        sb.append(this.pendingSoundEnabled);
        sb.append(", pendingVibrationEnabled=");
        sb.append(this.pendingVibrationEnabled);
        sb.append(", showSetDefaultCurrencyDialog=");
        sb.append(this.showSetDefaultCurrencyDialog);
        sb.append(")");
        return sb.toString();
    }
}
