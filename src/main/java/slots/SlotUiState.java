/*
 * Holds one immutable snapshot of the slot screen: balance, currency, bet and lines, spin and
 * connection flags, reels, last result and wins, error text, and sound and vibration settings with
 * optional pending values. The constructor rejects null for five fields, and copy$default builds a
 * changed copy by taking each field from the source or from its argument according to a bit mask.
 * totalBet derives the stake from two fields, and equals, hashCode and toString cover all 22
 * fields in declaration order, so a new field must be added to each of them and to the mask.
 */
package slots;

import app.model.Currency;
import app.model.ReelSymbol;
import app.model.SlotSpinResult;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.List;

public final class SlotUiState {
    /**
     * Compared with BigDecimal.equals in equals, so a balance of 10.0 and one of 10.00 make two
     * snapshots unequal.
     */
    public final BigDecimal balance;
    public final boolean isLoadingBalance;
    public final Currency currency;
    /**
     * Nullable, like sessionId, pendingReels, lastResult, error, the two pending Boolean fields
     * and showSetDefaultCurrencyDialog: the constructor does not check them and hashCode maps null
     * to 0.
     */
    public final Currency pendingCurrency;
    public final BigDecimal betAmount;
    public final int linesCount;
    public final boolean isSpinning;
    public final boolean isAutoSpin;
    public final boolean isConnecting;
    public final boolean isConnected;
    public final String sessionId;
    /**
     * Required non-null; compared with List.equals, so two different list objects holding equal
     * symbols in equal order count as the same reels.
     */
    public final List<List<ReelSymbol>> currentReels;
    public final List<List<ReelSymbol>> pendingReels;
    public final SlotSpinResult lastResult;
    public final int spinId;
    public final List<BigDecimal> lastWins;
    public final String error;
    public final boolean soundEnabled;
    public final boolean vibrationEnabled;
    /**
     * A boxed Boolean, so it has three states, null, TRUE or FALSE, unlike the primitive
     * soundEnabled field.
     */
    public final Boolean pendingSoundEnabled;
    public final Boolean pendingVibrationEnabled;
    public final Currency showSetDefaultCurrencyDialog;

    /**
     * Only balance, currency, betAmount, currentReels and lastWins are checked, and a null in any
     * of them throws before any field is assigned.
     */
    public SlotUiState(
            BigDecimal balance, boolean isLoadingBalance, Currency currency, Currency pendingCurrency,
            BigDecimal betAmount, int linesCount, boolean isSpinning, boolean isAutoSpin,
            boolean isConnecting, boolean isConnected, String sessionId, List<List<ReelSymbol>> currentReels,
            List<List<ReelSymbol>> pendingReels, SlotSpinResult lastResult, int spinId, List<BigDecimal> lastWins,
            String error, boolean soundEnabled, boolean vibrationEnabled,
            Boolean pendingSoundEnabled, Boolean pendingVibrationEnabled, Currency showSetDefaultCurrencyDialog
    ) {
        Intrinsics.checkNotNullParameter(balance, "balance");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(betAmount, "betAmount");
        Intrinsics.checkNotNullParameter(currentReels, "currentReels");
        Intrinsics.checkNotNullParameter(lastWins, "lastWins");
        this.balance = balance;
        this.isLoadingBalance = isLoadingBalance;
        this.currency = currency;
        this.pendingCurrency = pendingCurrency;
        this.betAmount = betAmount;
        this.linesCount = linesCount;
        this.isSpinning = isSpinning;
        this.isAutoSpin = isAutoSpin;
        this.isConnecting = isConnecting;
        this.isConnected = isConnected;
        this.sessionId = sessionId;
        this.currentReels = currentReels;
        this.pendingReels = pendingReels;
        this.lastResult = lastResult;
        this.spinId = spinId;
        this.lastWins = lastWins;
        this.error = error;
        this.soundEnabled = soundEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.pendingSoundEnabled = pendingSoundEnabled;
        this.pendingVibrationEnabled = pendingVibrationEnabled;
        this.showSetDefaultCurrencyDialog = showSetDefaultCurrencyDialog;
    }

    // Each bit of mask keeps the current value of one field instead of the given one;
    // isLoadingBalance has no argument and becomes false unless its bit is set.
    public static SlotUiState copy$default(
            SlotUiState slotUiState, BigDecimal newBalance, Currency newCurrency, Currency newPendingCurrency,
            BigDecimal newBetAmount, int newLinesCount, boolean newIsSpinning, boolean newIsAutoSpin,
            boolean newIsConnecting, boolean newIsConnected, String newSessionId, List<List<ReelSymbol>> newCurrentReels,
            List<List<ReelSymbol>> newPendingReels, SlotSpinResult newLastResult, int newSpinId, List<BigDecimal> newLastWins,
            String newError, boolean newSoundEnabled, boolean newVibrationEnabled,
            Boolean newPendingSoundEnabled, Boolean newPendingVibrationEnabled,
            Currency newShowSetDefaultCurrencyDialog, int mask
    ) {
        // Bit n follows the constructor's parameter order counting from 0: bit 0 (1) is balance,
        // bit 1 (2) is isLoadingBalance and bit 21 (2097152) is showSetDefaultCurrencyDialog. For
        // example, mask 5 (1 + 4) keeps balance and currency, sets isLoadingBalance to false and
        // takes every other field from the arguments, while mask 4194303 (all 22 bits set) yields
        // a copy equal to the source.
        BigDecimal balance = (mask & 1) != 0 ? slotUiState.balance : newBalance;
        // Because of this, a caller that wants to keep a load in progress must set bit 1 (value
        // 2), since no argument can supply true.
        boolean isLoadingBalance = (mask & 2) != 0 ? slotUiState.isLoadingBalance : false;
        Currency currencyToUse = (mask & 4) != 0 ? slotUiState.currency : newCurrency;
        Currency pendingCurrency = (mask & 8) != 0 ? slotUiState.pendingCurrency : newPendingCurrency;
        BigDecimal betAmount = (mask & 16) != 0 ? slotUiState.betAmount : newBetAmount;
        int linesCount = (mask & 32) != 0 ? slotUiState.linesCount : newLinesCount;
        boolean isSpinning = (mask & 64) != 0 ? slotUiState.isSpinning : newIsSpinning;
        boolean isAutoSpin = (mask & 128) != 0 ? slotUiState.isAutoSpin : newIsAutoSpin;
        boolean isConnecting = (mask & 256) != 0 ? slotUiState.isConnecting : newIsConnecting;
        boolean isConnected = (mask & 512) != 0 ? slotUiState.isConnected : newIsConnected;
        String sessionId = (mask & 1024) != 0 ? slotUiState.sessionId : newSessionId;
        List<List<ReelSymbol>> currentReels = (mask & 2048) != 0 ? slotUiState.currentReels : newCurrentReels;
        List<List<ReelSymbol>> pendingReels = (mask & 4096) != 0 ? slotUiState.pendingReels : newPendingReels;
        SlotSpinResult lastResult = (mask & 8192) != 0 ? slotUiState.lastResult : newLastResult;
        int spinId = (mask & 16384) != 0 ? slotUiState.spinId : newSpinId;
        List<BigDecimal> lastWins = (mask & 32768) != 0 ? slotUiState.lastWins : newLastWins;
        String error = (mask & 65536) != 0 ? slotUiState.error : newError;
        boolean soundEnabled = (mask & 131072) != 0 ? slotUiState.soundEnabled : newSoundEnabled;
        boolean vibrationEnabled = (mask & 262144) != 0 ? slotUiState.vibrationEnabled : newVibrationEnabled;
        Boolean pendingSoundEnabled = (mask & 524288) != 0 ? slotUiState.pendingSoundEnabled : newPendingSoundEnabled;
        Boolean pendingVibrationEnabled = (mask & 1048576) != 0 ? slotUiState.pendingVibrationEnabled : newPendingVibrationEnabled;
        Currency showSetDefaultCurrencyDialog = (mask & 2097152) != 0 ? slotUiState.showSetDefaultCurrencyDialog : newShowSetDefaultCurrencyDialog;
        // With mask 0 no field of slotUiState is read above, so this call is what makes a null
        // source fail.
        slotUiState.getClass();
        // The checks run on the merged values, so a null argument throws only when its bit is
        // clear and the argument is actually used; the constructor then repeats the same checks.
        Intrinsics.checkNotNullParameter(balance, "balance");
        Intrinsics.checkNotNullParameter(currencyToUse, "currency");
        Intrinsics.checkNotNullParameter(betAmount, "betAmount");
        Intrinsics.checkNotNullParameter(currentReels, "currentReels");
        Intrinsics.checkNotNullParameter(lastWins, "lastWins");
        // A new instance is returned every time, even when the mask keeps every field.
        return new SlotUiState(
                balance, isLoadingBalance, currencyToUse, pendingCurrency, betAmount, linesCount,
                isSpinning, isAutoSpin, isConnecting, isConnected, sessionId, currentReels, pendingReels,
                lastResult, spinId, lastWins, error, soundEnabled, vibrationEnabled, pendingSoundEnabled,
                pendingVibrationEnabled, showSetDefaultCurrencyDialog
        );
    }

    /**
     * Multiplies the per-line bet by the line count: betAmount 0.50 with linesCount 20 gives
     * 10.00, keeping betAmount's scale of 2, and linesCount 0 gives 0.00.
     */
    public final BigDecimal totalBet() {
        BigDecimal bigDecimalMultiply = this.betAmount.multiply(new BigDecimal(this.linesCount));
        // This check cannot throw here, because BigDecimal.multiply always returns a value.
        Intrinsics.checkNotNullExpressionValue(bigDecimalMultiply, "multiply(...)");
        return bigDecimalMultiply;
    }

    /**
     * Fields are compared in declaration order and the first difference returns false. Enum fields
     * are compared by reference, which is exact for enum constants; Intrinsics.areEqual treats two
     * nulls as equal and otherwise calls equals, so the BigDecimal fields are scale-sensitive.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlotUiState)) {
            return false;
        }
        SlotUiState other = (SlotUiState) obj;
        if (!Intrinsics.areEqual(this.balance, other.balance)) {
            return false;
        }
        if (this.isLoadingBalance != other.isLoadingBalance) {
            return false;
        }
        if (this.currency != other.currency) {
            return false;
        }
        if (this.pendingCurrency != other.pendingCurrency) {
            return false;
        }
        if (!Intrinsics.areEqual(this.betAmount, other.betAmount)) {
            return false;
        }
        if (this.linesCount != other.linesCount) {
            return false;
        }
        if (this.isSpinning != other.isSpinning) {
            return false;
        }
        if (this.isAutoSpin != other.isAutoSpin) {
            return false;
        }
        if (this.isConnecting != other.isConnecting) {
            return false;
        }
        if (this.isConnected != other.isConnected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentReels, other.currentReels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingReels, other.pendingReels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastResult, other.lastResult)) {
            return false;
        }
        // spinId alone can tell two snapshots apart even when every reel and win matches.
        if (this.spinId != other.spinId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastWins, other.lastWins)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        if (this.soundEnabled != other.soundEnabled) {
            return false;
        }
        if (this.vibrationEnabled != other.vibrationEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingSoundEnabled, other.pendingSoundEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingVibrationEnabled, other.pendingVibrationEnabled)) {
            return false;
        }
        return this.showSetDefaultCurrencyDialog == other.showSetDefaultCurrencyDialog;
    }

    /**
     * Each step adds the next field's hash and multiplies by 31, and the last field is added
     * without a multiply; int overflow simply wraps. Null fields add 0, and BigDecimal.hashCode
     * also depends on scale, so any two states that equals accepts get the same hash.
     */
    @Override
    public final int hashCode() {
        int hash = this.balance.hashCode() * 31;
        hash = (Boolean.hashCode(this.isLoadingBalance) + hash) * 31;
        hash = (this.currency.hashCode() + hash) * 31;
        Currency pendingCurrency = this.pendingCurrency;
        hash = (hash + (pendingCurrency == null ? 0 : pendingCurrency.hashCode())) * 31;
        hash = (this.betAmount.hashCode() + hash) * 31;
        hash = (Integer.hashCode(this.linesCount) + hash) * 31;
        // The 1231/1237 Boolean hashes differ by 6, and 6 times any power of 31 is non-zero modulo
        // 2^32, so flipping a single flag always changes the result.
        hash = (Boolean.hashCode(this.isSpinning) + hash) * 31;
        hash = (Boolean.hashCode(this.isAutoSpin) + hash) * 31;
        hash = (Boolean.hashCode(this.isConnecting) + hash) * 31;
        hash = (Boolean.hashCode(this.isConnected) + hash) * 31;
        String sessionId = this.sessionId;
        hash = (hash + (sessionId == null ? 0 : sessionId.hashCode())) * 31;
        hash = (this.currentReels.hashCode() + hash) * 31;
        List pendingReels = this.pendingReels;
        hash = (hash + (pendingReels == null ? 0 : pendingReels.hashCode())) * 31;
        SlotSpinResult lastResult = this.lastResult;
        hash = (hash + (lastResult == null ? 0 : lastResult.hashCode())) * 31;
        hash = (Integer.hashCode(this.spinId) + hash) * 31;
        hash = (this.lastWins.hashCode() + hash) * 31;
        String str = this.error;
        hash = (hash + (str == null ? 0 : str.hashCode())) * 31;
        hash = (Boolean.hashCode(this.soundEnabled) + hash) * 31;
        hash = (Boolean.hashCode(this.vibrationEnabled) + hash) * 31;
        Boolean bool = this.pendingSoundEnabled;
        hash = (hash + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.pendingVibrationEnabled;
        hash = (hash + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Currency currency2 = this.showSetDefaultCurrencyDialog;
        return hash + (currency2 != null ? currency2.hashCode() : 0);
    }

    /**
     * Prints every field as name=value in declaration order; nested lists and results use their
     * own toString, and null fields print as null.
     */
    @Override
    public final String toString() {
        return "SlotUiState(balance=" + this.balance + ", isLoadingBalance=" + this.isLoadingBalance + ", currency=" + this.currency + ", pendingCurrency=" + this.pendingCurrency + ", betAmount=" + this.betAmount + ", linesCount=" + this.linesCount + ", isSpinning=" + this.isSpinning + ", isAutoSpin=" + this.isAutoSpin + ", isConnecting=" + this.isConnecting + ", isConnected=" + this.isConnected + ", sessionId=" + this.sessionId + ", currentReels=" + this.currentReels + ", pendingReels=" + this.pendingReels + ", lastResult=" + this.lastResult + ", spinId=" + this.spinId + ", lastWins=" + this.lastWins + ", error=" + this.error + ", soundEnabled=" + this.soundEnabled + ", vibrationEnabled=" + this.vibrationEnabled + ", pendingSoundEnabled=" + this.pendingSoundEnabled + ", pendingVibrationEnabled=" + this.pendingVibrationEnabled + ", showSetDefaultCurrencyDialog=" + this.showSetDefaultCurrencyDialog + ")";
    }
}
