/*
 * Immutable snapshot of the blackjack screen: balance and currency, bet, connection and session,
 * the current round, processing and error status, and the sound and vibration settings with their
 * pending values. Callers change it only by building new instances through copy$default, which a
 * MutableStateFlow can then swap in atomically. equals and hashCode cover all sixteen fields, so
 * any field change produces a distinct state.
 */
package blackjack.ui;

import java.math.BigDecimal;

import app.model.BlackjackRound;
import app.model.Currency;
import kotlin.jvm.internal.Intrinsics;

public final class BlackjackUiState {

    /**
     * Never null, since both the constructor and copy$default check it.
     */
    public final BigDecimal balance;
    public final boolean isLoadingBalance;
    public final Currency currency;
    public final Currency pendingCurrency;
    public final BigDecimal betAmount;
    public final boolean isConnecting;
    public final boolean isConnected;
    public final String sessionId;
    public final BlackjackRound currentRound;
    public final boolean isProcessing;
    public final String error;
    public final boolean soundEnabled;
    public final boolean vibrationEnabled;
    /**
     * Nullable Boolean, unlike soundEnabled. equals and hashCode treat null as a value of its own,
     * distinct from true and false.
     */
    public final Boolean pendingSoundEnabled;
    public final Boolean pendingVibrationEnabled;
    /**
     * Holds a Currency or null rather than a boolean flag, and is compared by reference in equals.
     */
    public final Currency showSetDefaultCurrencyDialog;

    /**
     * Only balance, currency and betAmount are checked for null. Every other reference field may
     * be null.
     */
    public BlackjackUiState(BigDecimal balance, boolean isLoadingBalance, Currency currency, Currency pendingCurrency,
                            BigDecimal betAmount, boolean isConnecting, boolean isConnected, String sessionId,
                            BlackjackRound currentRound, boolean isProcessing, String error,
                            boolean soundEnabled, boolean vibrationEnabled, Boolean pendingSoundEnabled,
                            Boolean pendingVibrationEnabled, Currency showSetDefaultCurrencyDialog) {
        Intrinsics.checkNotNullParameter((Object)balance, (String)"balance");
        Intrinsics.checkNotNullParameter((Object)currency, (String)"currency");
        Intrinsics.checkNotNullParameter((Object)betAmount, (String)"betAmount");
        this.balance = balance;
        this.isLoadingBalance = isLoadingBalance;
        this.currency = currency;
        this.pendingCurrency = pendingCurrency;
        this.betAmount = betAmount;
        this.isConnecting = isConnecting;
        this.isConnected = isConnected;
        this.sessionId = sessionId;
        this.currentRound = currentRound;
        this.isProcessing = isProcessing;
        this.error = error;
        this.soundEnabled = soundEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.pendingSoundEnabled = pendingSoundEnabled;
        this.pendingVibrationEnabled = pendingVibrationEnabled;
        this.showSetDefaultCurrencyDialog = showSetDefaultCurrencyDialog;
    }

    /**
     * Bit n of mask, counting from 0 in constructor order, keeps field n from the source instead
     * of the argument: 0x1 is balance, 0x2 is isLoadingBalance, and so on up to 0x8000 for
     * showSetDefaultCurrencyDialog. The balance collector passes 65534, which sets every bit but
     * 0x1, so only balance is replaced. Mask 0 takes every argument and clears isLoadingBalance.
     */
    public static BlackjackUiState copy$default(BlackjackUiState blackjackUiState, BigDecimal balance, Currency currency, Currency pendingCurrency, BigDecimal betAmount, boolean isConnecting, boolean isConnected, String sessionId, BlackjackRound currentRound, boolean isProcessing, String error, boolean soundEnabled, boolean vibrationEnabled, Boolean pendingSoundEnabled, Boolean pendingVibrationEnabled, Currency showSetDefaultCurrencyDialog, int mask) {
        if ((mask & 1) != 0) {
            balance = blackjackUiState.balance;
        }
        // isLoadingBalance has no parameter: it is cleared unless the mask keeps it
        boolean isLoadingBalance = false;
        if ((mask & 2) != 0) {
            isLoadingBalance = blackjackUiState.isLoadingBalance;
        }
        if ((mask & 4) != 0) {
            currency = blackjackUiState.currency;
        }
        if ((mask & 8) != 0) {
            pendingCurrency = blackjackUiState.pendingCurrency;
        }
        if ((mask & 0x10) != 0) {
            betAmount = blackjackUiState.betAmount;
        }
        if ((mask & 0x20) != 0) {
            isConnecting = blackjackUiState.isConnecting;
        }
        if ((mask & 0x40) != 0) {
            isConnected = blackjackUiState.isConnected;
        }
        if ((mask & 0x80) != 0) {
            sessionId = blackjackUiState.sessionId;
        }
        if ((mask & 0x100) != 0) {
            currentRound = blackjackUiState.currentRound;
        }
        if ((mask & 0x200) != 0) {
            isProcessing = blackjackUiState.isProcessing;
        }
        if ((mask & 0x400) != 0) {
            error = blackjackUiState.error;
        }
        if ((mask & 0x800) != 0) {
            soundEnabled = blackjackUiState.soundEnabled;
        }
        if ((mask & 0x1000) != 0) {
            vibrationEnabled = blackjackUiState.vibrationEnabled;
        }
        if ((mask & 0x2000) != 0) {
            pendingSoundEnabled = blackjackUiState.pendingSoundEnabled;
        }
        if ((mask & 0x4000) != 0) {
            pendingVibrationEnabled = blackjackUiState.pendingVibrationEnabled;
        }
        if ((mask & 0x8000) != 0) {
            showSetDefaultCurrencyDialog = blackjackUiState.showSetDefaultCurrencyDialog;
        }
        // The checks run after the mask is applied, so a null argument is accepted when its bit
        // keeps the source's value, which was already checked as non-null.
        Intrinsics.checkNotNullParameter((Object)balance, (String)"balance");
        Intrinsics.checkNotNullParameter((Object)currency, (String)"currency");
        Intrinsics.checkNotNullParameter((Object)betAmount, (String)"betAmount");
        return new BlackjackUiState(balance, isLoadingBalance, currency, pendingCurrency, betAmount, isConnecting, isConnected, sessionId, currentRound, isProcessing, error, soundEnabled, vibrationEnabled, pendingSoundEnabled, pendingVibrationEnabled, showSetDefaultCurrencyDialog);
    }

    /**
     * Enums are compared by reference, and everything else through Intrinsics.areEqual, which
     * handles null. BigDecimal equality counts scale, so balances 1.0 and 1.00 make two states
     * unequal. A MutableStateFlow uses this to decide whether a new value counts as a change.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BlackjackUiState)) {
            return false;
        }
        BlackjackUiState blackjackUiState = (BlackjackUiState)object;
        if (!Intrinsics.areEqual((Object)this.balance, (Object)blackjackUiState.balance)) return false;
        if (this.isLoadingBalance != blackjackUiState.isLoadingBalance) return false;
        if (this.currency != blackjackUiState.currency) return false;
        if (this.pendingCurrency != blackjackUiState.pendingCurrency) return false;
        if (!Intrinsics.areEqual((Object)this.betAmount, (Object)blackjackUiState.betAmount)) return false;
        if (this.isConnecting != blackjackUiState.isConnecting) return false;
        if (this.isConnected != blackjackUiState.isConnected) return false;
        if (!Intrinsics.areEqual((Object)this.sessionId, (Object)blackjackUiState.sessionId)) return false;
        if (!Intrinsics.areEqual(this.currentRound, blackjackUiState.currentRound)) return false;
        if (this.isProcessing != blackjackUiState.isProcessing) return false;
        if (!Intrinsics.areEqual((Object)this.error, (Object)blackjackUiState.error)) return false;
        if (this.soundEnabled != blackjackUiState.soundEnabled) return false;
        if (this.vibrationEnabled != blackjackUiState.vibrationEnabled) return false;
        if (!Intrinsics.areEqual((Object)this.pendingSoundEnabled, (Object)blackjackUiState.pendingSoundEnabled)) return false;
        if (!Intrinsics.areEqual((Object)this.pendingVibrationEnabled, (Object)blackjackUiState.pendingVibrationEnabled)) return false;
        if (this.showSetDefaultCurrencyDialog == blackjackUiState.showSetDefaultCurrencyDialog) return true;
        return false;
    }

    /**
     * Folds the fields in constructor order with multiplier 31, adding 0 for each null nullable
     * field. It uses the same fields as equals, so equal states hash alike, including the
     * scale-sensitive BigDecimal hashes.
     */
    public int hashCode() {
        int result = this.balance.hashCode() * 31;
        result = ((Boolean.hashCode(this.isLoadingBalance) + result) * 31 + this.currency.hashCode()) * 31;
        result = (result + (this.pendingCurrency == null ? 0 : this.pendingCurrency.hashCode())) * 31;
        result = (this.betAmount.hashCode() + result) * 31;
        result = (Boolean.hashCode(this.isConnecting) + result) * 31;
        result = (Boolean.hashCode(this.isConnected) + result) * 31;
        result = (result + (this.sessionId == null ? 0 : this.sessionId.hashCode())) * 31;
        result = (result + (this.currentRound == null ? 0 : this.currentRound.hashCode())) * 31;
        result = (Boolean.hashCode(this.isProcessing) + result) * 31;
        result = (result + (this.error == null ? 0 : this.error.hashCode())) * 31;
        result = (Boolean.hashCode(this.soundEnabled) + result) * 31;
        result = (Boolean.hashCode(this.vibrationEnabled) + result) * 31;
        result = (result + (this.pendingSoundEnabled == null ? 0 : this.pendingSoundEnabled.hashCode())) * 31;
        result = (result + (this.pendingVibrationEnabled == null ? 0 : this.pendingVibrationEnabled.hashCode())) * 31;
        return result + (this.showSetDefaultCurrencyDialog == null ? 0 : this.showSetDefaultCurrencyDialog.hashCode());
    }

    public String toString() {
        return "BlackjackUiState(balance=" + this.balance + ", isLoadingBalance=" + this.isLoadingBalance + ", currency=" + (Object)this.currency + ", pendingCurrency=" + (Object)this.pendingCurrency + ", betAmount=" + this.betAmount + ", isConnecting=" + this.isConnecting + ", isConnected=" + this.isConnected + ", sessionId=" + this.sessionId + ", currentRound=" + this.currentRound + ", isProcessing=" + this.isProcessing + ", error=" + this.error + ", soundEnabled=" + this.soundEnabled + ", vibrationEnabled=" + this.vibrationEnabled + ", pendingSoundEnabled=" + this.pendingSoundEnabled + ", pendingVibrationEnabled=" + this.pendingVibrationEnabled + ", showSetDefaultCurrencyDialog=" + (Object)this.showSetDefaultCurrencyDialog + ")";
    }
}
