/*
 * Holds one snapshot of everything the crash game screen shows: wallet balance and currency, bet
 * amounts, connection status, the current round and multiplier, bet and cash-out progress, recent
 * win lists, round timing values, sound and vibration settings, and pending currency, sound and
 * vibration values. Every field is final, so a change means building a new instance, and the
 * static copy does that by taking each field either from an existing state or from its own
 * arguments according to a bit mask. equals and hashCode cover all 29 fields in declaration order,
 * so two snapshots with the same contents compare and hash alike. The constructor and copy both
 * reject null for balance, currency, betAmount, currentMultiplier, lastWins and otherPlayersWins,
 * while the other references may be null.
 */
package crash.ui;

import kotlin.jvm.internal.Intrinsics;
import app.model.CashOutResult;
import app.model.CrashRound;
import app.model.Currency;

import java.math.BigDecimal;
import java.util.List;

public final class CrashUiState {

    /**
     * Required; a null balance is rejected both by the constructor and by copy.
     */
    public final BigDecimal balance;
    public final boolean isLoadingBalance;
    public final Currency currency;
    /**
     * Required, unlike pendingBetAmount just below, which may be null and then contributes 0 to
     * hashCode.
     */
    public final BigDecimal betAmount;
    public final BigDecimal pendingBetAmount;
    public final boolean isConnecting;
    public final boolean isConnected;
    public final String sessionId;
    public final CrashRound currentRound;
    /**
     * Required; a null multiplier fails both the constructor and copy.
     */
    public final BigDecimal currentMultiplier;
    public final boolean hasBet;
    public final boolean isPlacingBet;
    public final boolean canCashOut;
    public final boolean isCashingOut;
    public final CashOutResult lastCashOut;
    /**
     * Both lists are required and are stored by reference as passed, so equals, hashCode and
     * toString read whatever elements they hold at the moment of the call.
     */
    public final List<BigDecimal> lastWins;
    public final List<BigDecimal> otherPlayersWins;
    /**
     * May be null; two states with null errors compare equal, and null adds 0 to the hash.
     */
    public final String error;
    /**
     * These boxed timing values may be null; in equals two nulls match, and in hashCode a null
     * contributes 0.
     */
    public final Integer bettingCountdownSeconds;
    public final Long bettingEndsAtUnix;
    /**
     * A primitive, so it can never be null; equals compares it with != and hashCode uses
     * Long.hashCode.
     */
    public final long serverTimeOffset;
    public final Long runningAtUnix;
    public final boolean isLoadingRound;
    public final boolean soundEnabled;
    public final boolean vibrationEnabled;
    /**
     * A nullable Currency compared by identity, so two states match here only when both hold the
     * same constant or both hold null.
     */
    public final Currency showSetDefaultCurrencyDialog;
    public final Currency pendingCurrency;
    /**
     * Three-valued: null, TRUE and FALSE are all distinct in equals, so changing null to FALSE
     * yields an unequal state.
     */
    public final Boolean pendingSoundEnabled;
    public final Boolean pendingVibrationEnabled;

    /**
     * Checks the six required references before assigning any field, so a null there throws and no
     * instance is produced; the other reference parameters are stored as given, null included.
     */
    public CrashUiState(BigDecimal balance, boolean isLoadingBalance, Currency currency, BigDecimal betAmount, BigDecimal pendingBetAmount, boolean isConnecting, boolean isConnected, String sessionId, CrashRound currentRound, BigDecimal currentMultiplier, boolean hasBet, boolean isPlacingBet, boolean canCashOut, boolean isCashingOut, CashOutResult lastCashOut, List<BigDecimal> lastWins, List<BigDecimal> otherPlayersWins, String error, Integer bettingCountdownSeconds, Long bettingEndsAtUnix, long serverTimeOffset, Long runningAtUnix, boolean isLoadingRound, boolean soundEnabled, boolean vibrationEnabled, Currency showSetDefaultCurrencyDialog, Currency pendingCurrency, Boolean pendingSoundEnabled, Boolean pendingVibrationEnabled) {
        Intrinsics.checkNotNullParameter(balance, "balance");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(betAmount, "betAmount");
        Intrinsics.checkNotNullParameter(currentMultiplier, "currentMultiplier");
        Intrinsics.checkNotNullParameter(lastWins, "lastWins");
        Intrinsics.checkNotNullParameter(otherPlayersWins, "otherPlayersWins");
        this.balance = balance;
        this.isLoadingBalance = isLoadingBalance;
        this.currency = currency;
        this.betAmount = betAmount;
        this.pendingBetAmount = pendingBetAmount;
        this.isConnecting = isConnecting;
        this.isConnected = isConnected;
        this.sessionId = sessionId;
        this.currentRound = currentRound;
        this.currentMultiplier = currentMultiplier;
        this.hasBet = hasBet;
        this.isPlacingBet = isPlacingBet;
        this.canCashOut = canCashOut;
        this.isCashingOut = isCashingOut;
        this.lastCashOut = lastCashOut;
        this.lastWins = lastWins;
        this.otherPlayersWins = otherPlayersWins;
        this.error = error;
        this.bettingCountdownSeconds = bettingCountdownSeconds;
        this.bettingEndsAtUnix = bettingEndsAtUnix;
        this.serverTimeOffset = serverTimeOffset;
        this.runningAtUnix = runningAtUnix;
        this.isLoadingRound = isLoadingRound;
        this.soundEnabled = soundEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.showSetDefaultCurrencyDialog = showSetDefaultCurrencyDialog;
        this.pendingCurrency = pendingCurrency;
        this.pendingSoundEnabled = pendingSoundEnabled;
        this.pendingVibrationEnabled = pendingVibrationEnabled;
    }

    // Each set bit of i keeps the matching field of crashUiState instead of the given argument.
    public static CrashUiState copy(CrashUiState crashUiState, BigDecimal balance, Currency currency, BigDecimal betAmount, BigDecimal pendingBetAmount, boolean isConnecting, boolean isConnected, String sessionId, CrashRound currentRound, BigDecimal currentMultiplier, boolean hasBet, boolean isPlacingBet, boolean canCashOut, boolean isCashingOut, CashOutResult lastCashOut, List<BigDecimal> lastWins, List<BigDecimal> otherPlayersWins, String error, Integer bettingCountdownSeconds, Long bettingEndsAtUnix, long serverTimeOffset, Long runningAtUnix, boolean isLoadingRound, boolean soundEnabled, boolean vibrationEnabled, Currency showSetDefaultCurrencyDialog, Currency pendingCurrency, Boolean pendingSoundEnabled, Boolean pendingVibrationEnabled, int i) {
        // Example: i = 536870399, which is all 29 mask bits (536870911) minus 512, keeps every
        // field of crashUiState except currentMultiplier, which comes from the argument; i = 0
        // takes every field that has an argument from the arguments.
        BigDecimal balance2 = (i & 1) != 0 ? crashUiState.balance : balance;
        boolean isLoadingBalance = (i & 2) != 0 ? crashUiState.isLoadingBalance : false;
        Currency currency2 = (i & 4) != 0 ? crashUiState.currency : currency;
        BigDecimal betAmount2 = (i & 8) != 0 ? crashUiState.betAmount : betAmount;
        BigDecimal pendingBetAmount2 = (i & 16) != 0 ? crashUiState.pendingBetAmount : pendingBetAmount;
        boolean isConnecting2 = (i & 32) != 0 ? crashUiState.isConnecting : isConnecting;
        boolean isConnected2 = (i & 64) != 0 ? crashUiState.isConnected : isConnected;
        String sessionId2 = (i & 128) != 0 ? crashUiState.sessionId : sessionId;
        CrashRound currentRound2 = (i & 256) != 0 ? crashUiState.currentRound : currentRound;
        BigDecimal currentMultiplier2 = (i & 512) != 0 ? crashUiState.currentMultiplier : currentMultiplier;
        boolean hasBet2 = (i & 1024) != 0 ? crashUiState.hasBet : hasBet;
        boolean isPlacingBet2 = (i & 2048) != 0 ? crashUiState.isPlacingBet : isPlacingBet;
        boolean canCashOut2 = (i & 4096) != 0 ? crashUiState.canCashOut : canCashOut;
        boolean isCashingOut2 = (i & 8192) != 0 ? crashUiState.isCashingOut : isCashingOut;
        CashOutResult lastCashOut2 = (i & 16384) != 0 ? crashUiState.lastCashOut : lastCashOut;
        List<BigDecimal> lastWins2 = (i & 32768) != 0 ? crashUiState.lastWins : lastWins;
        List<BigDecimal> otherPlayersWins2 = (i & 65536) != 0 ? crashUiState.otherPlayersWins : otherPlayersWins;
        String error2 = (i & 131072) != 0 ? crashUiState.error : error;
        Integer bettingCountdownSeconds2 = (i & 262144) != 0 ? crashUiState.bettingCountdownSeconds : bettingCountdownSeconds;
        Long bettingEndsAtUnix2 = (i & 524288) != 0 ? crashUiState.bettingEndsAtUnix : bettingEndsAtUnix;
        // serverTimeOffset is a primitive long, so passing 0 with bit 1048576 clear really sets
        // the offset to 0 rather than meaning absent.
        long serverTimeOffset2 = (i & 1048576) != 0 ? crashUiState.serverTimeOffset : serverTimeOffset;
        Long runningAtUnix2 = (i & 2097152) != 0 ? crashUiState.runningAtUnix : runningAtUnix;
        boolean isLoadingRound2 = (i & 4194304) != 0 ? crashUiState.isLoadingRound : isLoadingRound;
        boolean soundEnabled2 = (i & 8388608) != 0 ? crashUiState.soundEnabled : soundEnabled;
        boolean vibrationEnabled2 = (i & 16777216) != 0 ? crashUiState.vibrationEnabled : vibrationEnabled;
        Currency showSetDefaultCurrencyDialog2 = (i & 33554432) != 0 ? crashUiState.showSetDefaultCurrencyDialog : showSetDefaultCurrencyDialog;
        Currency pendingCurrency2 = (i & 67108864) != 0 ? crashUiState.pendingCurrency : pendingCurrency;
        Boolean pendingSoundEnabled2 = (i & 134217728) != 0 ? crashUiState.pendingSoundEnabled : pendingSoundEnabled;
        // Bit 268435456 is the highest one read; any higher bits of i have no effect.
        Boolean pendingVibrationEnabled2 = (i & 268435456) != 0 ? crashUiState.pendingVibrationEnabled : pendingVibrationEnabled;
        // Checks run on the merged values, so a null argument fails only when its bit is clear;
        // passing a null balance with bit 1 set is harmless because the old balance is used.
        Intrinsics.checkNotNullParameter(balance2, "balance");
        Intrinsics.checkNotNullParameter(currency2, "currency");
        Intrinsics.checkNotNullParameter(betAmount2, "betAmount");
        Intrinsics.checkNotNullParameter(currentMultiplier2, "currentMultiplier");
        Intrinsics.checkNotNullParameter(lastWins2, "lastWins");
        Intrinsics.checkNotNullParameter(otherPlayersWins2, "otherPlayersWins");
        // The constructor repeats the same six checks, which pass because they have just been
        // made.
        return new CrashUiState(balance2, isLoadingBalance, currency2, betAmount2, pendingBetAmount2, isConnecting2, isConnected2, sessionId2, currentRound2, currentMultiplier2, hasBet2, isPlacingBet2, canCashOut2, isCashingOut2, lastCashOut2, lastWins2, otherPlayersWins2, error2, bettingCountdownSeconds2, bettingEndsAtUnix2, serverTimeOffset2, runningAtUnix2, isLoadingRound2, soundEnabled2, vibrationEnabled2, showSetDefaultCurrencyDialog2, pendingCurrency2, pendingSoundEnabled2, pendingVibrationEnabled2);
    }

    /**
     * Only currency, serverTimeOffset, isConnected and isConnecting have getters; every other
     * value is read from its public final field.
     */
    public final Currency getCurrency() {
        return this.currency;
    }

    public final long getServerTimeOffset() {
        return this.serverTimeOffset;
    }

    public final boolean getIsConnected() {
        return this.isConnected;
    }

    public final boolean getIsConnecting() {
        return this.isConnecting;
    }

    /**
     * Compares fields one by one in declaration order and returns false at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashUiState)) {
            return false;
        }
        CrashUiState crashUiState = (CrashUiState) obj;
        // Intrinsics.areEqual delegates to BigDecimal.equals, which counts scale: 2.5 and 2.50
        // differ, so a balance, bet amount or multiplier held at another scale makes the states
        // unequal, and BigDecimal.hashCode also includes scale, keeping the two consistent.
        if (!Intrinsics.areEqual(this.balance, crashUiState.balance)) {
            return false;
        }
        if (this.isLoadingBalance != crashUiState.isLoadingBalance) {
            return false;
        }
        // Currency is an enum, so identity comparison with != is enough to tell its constants
        // apart.
        if (this.currency != crashUiState.currency) {
            return false;
        }
        if (!Intrinsics.areEqual(this.betAmount, crashUiState.betAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingBetAmount, crashUiState.pendingBetAmount)) {
            return false;
        }
        if (this.isConnecting != crashUiState.isConnecting) {
            return false;
        }
        if (this.isConnected != crashUiState.isConnected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, crashUiState.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentRound, crashUiState.currentRound)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentMultiplier, crashUiState.currentMultiplier)) {
            return false;
        }
        if (this.hasBet != crashUiState.hasBet) {
            return false;
        }
        if (this.isPlacingBet != crashUiState.isPlacingBet) {
            return false;
        }
        if (this.canCashOut != crashUiState.canCashOut) {
            return false;
        }
        if (this.isCashingOut != crashUiState.isCashingOut) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastCashOut, crashUiState.lastCashOut)) {
            return false;
        }
        // List equality is element by element and in order, so lists of 1.5 then 2 and of 2 then
        // 1.5 differ.
        if (!Intrinsics.areEqual(this.lastWins, crashUiState.lastWins)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otherPlayersWins, crashUiState.otherPlayersWins)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, crashUiState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bettingCountdownSeconds, crashUiState.bettingCountdownSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bettingEndsAtUnix, crashUiState.bettingEndsAtUnix)) {
            return false;
        }
        if (this.serverTimeOffset != crashUiState.serverTimeOffset) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runningAtUnix, crashUiState.runningAtUnix)) {
            return false;
        }
        if (this.isLoadingRound != crashUiState.isLoadingRound) {
            return false;
        }
        if (this.soundEnabled != crashUiState.soundEnabled) {
            return false;
        }
        if (this.vibrationEnabled != crashUiState.vibrationEnabled) {
            return false;
        }
        if (this.showSetDefaultCurrencyDialog != crashUiState.showSetDefaultCurrencyDialog) {
            return false;
        }
        if (this.pendingCurrency != crashUiState.pendingCurrency) {
            return false;
        }
        // Boolean.equals separates TRUE from FALSE, and areEqual matches null only with null.
        if (!Intrinsics.areEqual(this.pendingSoundEnabled, crashUiState.pendingSoundEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingVibrationEnabled, crashUiState.pendingVibrationEnabled)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same 29 fields as equals into a base-31 polynomial in the same order, so equal
        // states always hash alike; int overflow simply wraps around.
        int iHashCode = this.balance.hashCode() * 31;
        iHashCode = (Boolean.hashCode(this.isLoadingBalance) + iHashCode) * 31;
        iHashCode = (this.currency.hashCode() + iHashCode) * 31;
        iHashCode = (this.betAmount.hashCode() + iHashCode) * 31;
        // Nullable fields such as pendingBetAmount need this null test and add 0 when null, while
        // required fields like balance are hashed directly.
        iHashCode = (iHashCode + (this.pendingBetAmount == null ? 0 : this.pendingBetAmount.hashCode())) * 31;
        iHashCode = (Boolean.hashCode(this.isConnecting) + iHashCode) * 31;
        iHashCode = (Boolean.hashCode(this.isConnected) + iHashCode) * 31;
        iHashCode = (iHashCode + (this.sessionId == null ? 0 : this.sessionId.hashCode())) * 31;
        iHashCode = (iHashCode + (this.currentRound == null ? 0 : this.currentRound.hashCode())) * 31;
        iHashCode = (this.currentMultiplier.hashCode() + iHashCode) * 31;
        iHashCode = (Boolean.hashCode(this.hasBet) + iHashCode) * 31;
        iHashCode = (Boolean.hashCode(this.isPlacingBet) + iHashCode) * 31;
        iHashCode = (Boolean.hashCode(this.canCashOut) + iHashCode) * 31;
        iHashCode = (Boolean.hashCode(this.isCashingOut) + iHashCode) * 31;
        iHashCode = (iHashCode + (this.lastCashOut == null ? 0 : this.lastCashOut.hashCode())) * 31;
        iHashCode = (this.lastWins.hashCode() + iHashCode) * 31;
        iHashCode = (this.otherPlayersWins.hashCode() + iHashCode) * 31;
        iHashCode = (iHashCode + (this.error == null ? 0 : this.error.hashCode())) * 31;
        iHashCode = (iHashCode + (this.bettingCountdownSeconds == null ? 0 : this.bettingCountdownSeconds.hashCode())) * 31;
        iHashCode = (iHashCode + (this.bettingEndsAtUnix == null ? 0 : this.bettingEndsAtUnix.hashCode())) * 31;
        iHashCode = (Long.hashCode(this.serverTimeOffset) + iHashCode) * 31;
        iHashCode = (iHashCode + (this.runningAtUnix == null ? 0 : this.runningAtUnix.hashCode())) * 31;
        iHashCode = (Boolean.hashCode(this.isLoadingRound) + iHashCode) * 31;
        iHashCode = (Boolean.hashCode(this.soundEnabled) + iHashCode) * 31;
        iHashCode = (Boolean.hashCode(this.vibrationEnabled) + iHashCode) * 31;
        iHashCode = (iHashCode + (this.showSetDefaultCurrencyDialog == null ? 0 : this.showSetDefaultCurrencyDialog.hashCode())) * 31;
        iHashCode = (iHashCode + (this.pendingCurrency == null ? 0 : this.pendingCurrency.hashCode())) * 31;
        iHashCode = (iHashCode + (this.pendingSoundEnabled == null ? 0 : this.pendingSoundEnabled.hashCode())) * 31;
        // The last term is added without a final multiply by 31.
        return iHashCode + (this.pendingVibrationEnabled != null ? this.pendingVibrationEnabled.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field by name in declaration order; BigDecimal prints with its scale, so
        // 2.50 shows as 2.50, and the lists print their elements.
        return "CrashUiState(balance=" + this.balance + ", isLoadingBalance=" + this.isLoadingBalance + ", currency=" + this.currency + ", betAmount=" + this.betAmount + ", pendingBetAmount=" + this.pendingBetAmount + ", isConnecting=" + this.isConnecting + ", isConnected=" + this.isConnected + ", sessionId=" + this.sessionId + ", currentRound=" + this.currentRound + ", currentMultiplier=" + this.currentMultiplier + ", hasBet=" + this.hasBet + ", isPlacingBet=" + this.isPlacingBet + ", canCashOut=" + this.canCashOut + ", isCashingOut=" + this.isCashingOut + ", lastCashOut=" + this.lastCashOut + ", lastWins=" + this.lastWins + ", otherPlayersWins=" + this.otherPlayersWins + ", error=" + this.error + ", bettingCountdownSeconds=" + this.bettingCountdownSeconds + ", bettingEndsAtUnix=" + this.bettingEndsAtUnix + ", serverTimeOffset=" + this.serverTimeOffset + ", runningAtUnix=" + this.runningAtUnix + ", isLoadingRound=" + this.isLoadingRound + ", soundEnabled=" + this.soundEnabled + ", vibrationEnabled=" + this.vibrationEnabled + ", showSetDefaultCurrencyDialog=" + this.showSetDefaultCurrencyDialog + ", pendingCurrency=" + this.pendingCurrency + ", pendingSoundEnabled=" + this.pendingSoundEnabled + ", pendingVibrationEnabled=" + this.pendingVibrationEnabled + ")";
    }
}
