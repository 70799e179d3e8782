/*
 * Everything the miner screen renders at one moment: the game snapshot plus dialog flags, an error
 * text, the last tap outcome, sound and vibration switches with optional pending values,
 * connection progress, the session id, the currency, and the exchange dialog with its rate.
 * gameState and currency are required; error, lastTapResult, both pending values, sessionId and
 * exchangeRate may be null. Like the game snapshot, it is never changed in place. copy$default
 * derives a new state by bitmask, and equals, hashCode and toString cover all fifteen fields.
 */
package app.miner.ui;

import app.model.Currency;
import app.model.MidasExchangeRate;
import kotlin.jvm.internal.Intrinsics;

public final class MinerUiState {
    public final MinerGameState gameState;
    public final boolean showUpgrades;
    public final boolean showPause;
    /**
     * Null when there is no error; equality goes through areEqual, so two null errors match and a
     * null never matches a message.
     */
    public final String error;
    public final TapResult lastTapResult;
    public final boolean soundEnabled;
    public final boolean vibrationEnabled;
    /**
     * A Boolean rather than a boolean, so null stands apart from false; to equals, null, true and
     * false are three different states.
     */
    public final Boolean pendingSoundEnabled;
    /**
     * Follows the same null rules as pendingSoundEnabled, independently of it.
     */
    public final Boolean pendingVibrationEnabled;
    public final boolean isConnecting;
    public final boolean isConnected;
    public final String sessionId;
    /**
     * Compared by identity in equals rather than with equals(), and hashed without a null test, so
     * it must stay non-null, which the constructor checks.
     */
    public final Currency currency;
    public final boolean showExchangeDialog;
    /**
     * May be null; equals checks it last, in a separate step, with the same null-safe areEqual as
     * the other nullable fields.
     */
    public final MidasExchangeRate exchangeRate;

    public MinerUiState(MinerGameState gameState, boolean showUpgrades, boolean showPause, String error, TapResult lastTapResult, boolean soundEnabled, boolean vibrationEnabled, Boolean pendingSoundEnabled, Boolean pendingVibrationEnabled, boolean isConnecting, boolean isConnected, String sessionId, Currency currency, boolean showExchangeDialog, MidasExchangeRate exchangeRate) {
        Intrinsics.checkNotNullParameter(gameState, "gameState");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.gameState = gameState;
        this.showUpgrades = showUpgrades;
        this.showPause = showPause;
        this.error = error;
        this.lastTapResult = lastTapResult;
        this.soundEnabled = soundEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.pendingSoundEnabled = pendingSoundEnabled;
        this.pendingVibrationEnabled = pendingVibrationEnabled;
        this.isConnecting = isConnecting;
        this.isConnected = isConnected;
        this.sessionId = sessionId;
        this.currency = currency;
        this.showExchangeDialog = showExchangeDialog;
        this.exchangeRate = exchangeRate;
    }

    /**
     * Bits run from 1 for gameState to 16384 for exchangeRate; a set bit keeps the old value, a
     * clear bit takes the argument. To replace only the error, pass 32767 minus 8, that is 32759:
     * every bit but 8 is set, so newError is used and all other arguments are ignored, including
     * null ones.
     */
    public static MinerUiState copy$default(MinerUiState minerUiState, MinerGameState newGameState, boolean newShowUpgrades, boolean newShowPause, String newError, TapResult newLastTapResult, boolean newSoundEnabled, boolean newVibrationEnabled, Boolean newPendingSoundEnabled, Boolean newPendingVibrationEnabled, boolean newIsConnecting, boolean newIsConnected, String newSessionId, Currency newCurrency, boolean newShowExchangeDialog, MidasExchangeRate newExchangeRate, int mask) {
        MinerGameState gameState = (mask & 1) != 0 ? minerUiState.gameState : newGameState;
        boolean showUpgrades = (mask & 2) != 0 ? minerUiState.showUpgrades : newShowUpgrades;
        boolean showPause = (mask & 4) != 0 ? minerUiState.showPause : newShowPause;
        String error = (mask & 8) != 0 ? minerUiState.error : newError;
        TapResult lastTapResult = (mask & 16) != 0 ? minerUiState.lastTapResult : newLastTapResult;
        boolean soundEnabled = (mask & 32) != 0 ? minerUiState.soundEnabled : newSoundEnabled;
        boolean vibrationEnabled = (mask & 64) != 0 ? minerUiState.vibrationEnabled : newVibrationEnabled;
        // The pending values are copied like any other field, so a null argument with bit 128 or
        // 256 clear sets them back to null.
        Boolean pendingSoundEnabled = (mask & 128) != 0 ? minerUiState.pendingSoundEnabled : newPendingSoundEnabled;
        Boolean pendingVibrationEnabled = (mask & 256) != 0 ? minerUiState.pendingVibrationEnabled : newPendingVibrationEnabled;
        boolean isConnecting = (mask & 512) != 0 ? minerUiState.isConnecting : newIsConnecting;
        boolean isConnected = (mask & 1024) != 0 ? minerUiState.isConnected : newIsConnected;
        String sessionId = (mask & 2048) != 0 ? minerUiState.sessionId : newSessionId;
        Currency currency2 = (mask & 4096) != 0 ? minerUiState.currency : newCurrency;
        boolean showExchangeDialog = (mask & 8192) != 0 ? minerUiState.showExchangeDialog : newShowExchangeDialog;
        MidasExchangeRate exchangeRate = (mask & 16384) != 0 ? minerUiState.exchangeRate : newExchangeRate;
        // Forces a null old state to fail even when mask keeps no field and so none was read
        // above.
        minerUiState.getClass();
        // Checked after masking, so a null gameState or currency argument is fine while its keep
        // bit is set.
        Intrinsics.checkNotNullParameter(gameState, "gameState");
        Intrinsics.checkNotNullParameter(currency2, "currency");
        return new MinerUiState(gameState, showUpgrades, showPause, error, lastTapResult, soundEnabled, vibrationEnabled, pendingSoundEnabled, pendingVibrationEnabled, isConnecting, isConnected, sessionId, currency2, showExchangeDialog, exchangeRate);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinerUiState)) {
            return false;
        }
        MinerUiState other = (MinerUiState) obj;
        MinerGameState minerGameState = other.gameState;
        MinerGameState minerGameState2 = this.gameState;
        // Primitive flags compare with !=, the strings, tap result and pending values through
        // null-safe areEqual, and the currency by identity; the first difference returns false.
        if (!Intrinsics.areEqual(minerGameState2, minerGameState) || this.showUpgrades != other.showUpgrades || this.showPause != other.showPause || !Intrinsics.areEqual(this.error, other.error) || !Intrinsics.areEqual(this.lastTapResult, other.lastTapResult) || this.soundEnabled != other.soundEnabled || this.vibrationEnabled != other.vibrationEnabled || !Intrinsics.areEqual(this.pendingSoundEnabled, other.pendingSoundEnabled) || !Intrinsics.areEqual(this.pendingVibrationEnabled, other.pendingVibrationEnabled) || this.isConnecting != other.isConnecting || this.isConnected != other.isConnected || !Intrinsics.areEqual(this.sessionId, other.sessionId) || this.currency != other.currency || this.showExchangeDialog != other.showExchangeDialog) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exchangeRate, other.exchangeRate)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Builds the usual 31-based hash in the same field order equals walks, starting from
        // gameState.
        int hashCode = this.gameState.hashCode() * 31;
        int c2 = (Boolean.hashCode(this.showUpgrades) + hashCode) * 31;
        int c3 = (Boolean.hashCode(this.showPause) + c2) * 31;
        // Each nullable field contributes 0 when null, so a null error and an error whose hash
        // happens to be 0 hash alike but stay unequal.
        int errorHash = (c3 + (this.error == null ? 0 : this.error.hashCode())) * 31;
        TapResult tapResult = this.lastTapResult;
        // Folds lastTapResult, then soundEnabled, then vibrationEnabled, the innermost term
        // entering first, matching declaration order.
        int c4 = (Boolean.hashCode(this.vibrationEnabled) + (Boolean.hashCode(this.soundEnabled) + (errorHash + (tapResult == null ? 0 : tapResult.hashCode())) * 31) * 31) * 31;
        Boolean pendingSound = this.pendingSoundEnabled;
        int hashCode2 = (c4 + (pendingSound == null ? 0 : pendingSound.hashCode())) * 31;
        Boolean pendingVibration = this.pendingVibrationEnabled;
        int c5 = (Boolean.hashCode(this.isConnected) + (Boolean.hashCode(this.isConnecting) + (hashCode2 + (pendingVibration == null ? 0 : pendingVibration.hashCode())) * 31) * 31) * 31;
        String session = this.sessionId;
        // currency is dereferenced without a null test, relying on the constructor's check.
        int hashCode3 = (this.currency.hashCode() + ((c5 + (session == null ? 0 : session.hashCode())) * 31)) * 31;
        int c6 = (Boolean.hashCode(this.showExchangeDialog) + hashCode3) * 31;
        MidasExchangeRate midasExchangeRate = this.exchangeRate;
        // The last field, exchangeRate, is added without a trailing multiply by 31.
        return c6 + (midasExchangeRate != null ? midasExchangeRate.hashCode() : 0);
    }

    /**
     * Prints every field in declaration order; the nested gameState and lastTapResult use their
     * own toString, and nulls print as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("MinerUiState(gameState=");
        sb.append(this.gameState);
        sb.append(", showUpgrades=");
        sb.append(this.showUpgrades);
        sb.append(", showPause=");
        sb.append(this.showPause);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", lastTapResult=");
        sb.append(this.lastTapResult);
        sb.append(", soundEnabled=");
        sb.append(this.soundEnabled);
        sb.append(", vibrationEnabled=");
        sb.append(this.vibrationEnabled);
        sb.append(", pendingSoundEnabled=");
        sb.append(this.pendingSoundEnabled);
        sb.append(", pendingVibrationEnabled=");
        sb.append(this.pendingVibrationEnabled);
        sb.append(", isConnecting=");
        sb.append(this.isConnecting);
        sb.append(", isConnected=");
        sb.append(this.isConnected);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", showExchangeDialog=");
        sb.append(this.showExchangeDialog);
        sb.append(", exchangeRate=");
        sb.append(this.exchangeRate);
        sb.append(')');
        return sb.toString();
    }
}
