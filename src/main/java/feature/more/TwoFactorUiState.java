/*
 * State for a two-factor setup flow: four in-progress flags, an enabled flag, optional enabledAt,
 * secret and otpAuthUrl values, the entered code, and optional error, code-error and toast
 * messages. copy$default derives each new state from an old one and a bit mask, and equals,
 * hashCode and toString cover all twelve fields in the same order.
 */
package feature.more;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two-factor screen state. code is the only string passed to Intrinsics.checkNotNullParameter; the other strings may be
 * null, and hashCode treats a null one as 0.
 */
public final class TwoFactorUiState {
    public final String code;
    public final String codeError;
    public final boolean enabled;
    /**
     * enabledAt is held as a string and never parsed here.
     */
    public final String enabledAt;
    public final String errorMessage;
    /**
     * isStarting, isVerifying and isDisabling are independent booleans; the constructor places no
     * rule on how many are true at once.
     */
    public final boolean isDisabling;
    public final boolean isLoading;
    public final boolean isStarting;
    public final boolean isVerifying;
    public final String otpAuthUrl;
    public final String secret;
    public final String toast;

    public TwoFactorUiState(boolean isLoading, boolean isStarting, boolean isVerifying, boolean isDisabling, boolean enabled, String enabledAt, String secret, String otpAuthUrl, String code, String errorMessage, String codeError, String toast) {
        // Throws before any field is assigned when code is null.
        Intrinsics.checkNotNullParameter(code, "code");
        this.isLoading = isLoading;
        this.isStarting = isStarting;
        this.isVerifying = isVerifying;
        this.isDisabling = isDisabling;
        this.enabled = enabled;
        this.enabledAt = enabledAt;
        this.secret = secret;
        this.otpAuthUrl = otpAuthUrl;
        this.code = code;
        this.errorMessage = errorMessage;
        this.codeError = codeError;
        this.toast = toast;
    }

    // Each set bit of mask keeps the current value of the matching field instead of the argument.
    public static TwoFactorUiState copy$default(TwoFactorUiState twoFactorUiState, boolean isLoading, boolean isStarting, boolean isVerifying, boolean isDisabling, boolean enabled, String enabledAt, String secret, String otpAuthUrl, String code, String errorMessage, String codeError, String toast, int mask) {
        // Bits 1 to 16 cover the five booleans in parameter order.
        if ((mask & 1) != 0) {
            isLoading = twoFactorUiState.isLoading;
        }
        if ((mask & 2) != 0) {
            isStarting = twoFactorUiState.isStarting;
        }
        if ((mask & 4) != 0) {
            isVerifying = twoFactorUiState.isVerifying;
        }
        if ((mask & 8) != 0) {
            isDisabling = twoFactorUiState.isDisabling;
        }
        if ((mask & 16) != 0) {
            enabled = twoFactorUiState.enabled;
        }
        // Bits 32 to 2048 cover the seven strings; e.g. mask 2048 keeps only the old toast, so
        // every other field comes from the arguments.
        String newEnabledAt = (mask & 32) != 0 ? twoFactorUiState.enabledAt : enabledAt;
        String newSecret = (mask & 64) != 0 ? twoFactorUiState.secret : secret;
        String newOtpAuthUrl = (mask & 128) != 0 ? twoFactorUiState.otpAuthUrl : otpAuthUrl;
        String newCode;
        if ((mask & 256) != 0) {
            newCode = twoFactorUiState.code;
        } else {
            newCode = code;
        }
        String newErrorMessage = (mask & 512) != 0 ? twoFactorUiState.errorMessage : errorMessage;
        String newCodeError = (mask & 1024) != 0 ? twoFactorUiState.codeError : codeError;
        String newToast = (mask & 2048) != 0 ? twoFactorUiState.toast : toast;
        // Checked after selection, so the code taken from either source must be non-null.
        Intrinsics.checkNotNullParameter(newCode, "code");
        return new TwoFactorUiState(isLoading, isStarting, isVerifying, isDisabling, enabled, newEnabledAt, newSecret, newOtpAuthUrl, newCode, newErrorMessage, newCodeError, newToast);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // The same instance returns true before the twelve field comparisons.
        if (this == other) {
            return true;
        }
        if (!(other instanceof TwoFactorUiState)) {
            return false;
        }
        TwoFactorUiState twoFactorUiState = (TwoFactorUiState) other;
        // Booleans compare directly and strings through areEqual, so two nulls match while null
        // never equals a non-null string.
        return this.isLoading == twoFactorUiState.isLoading && this.isStarting == twoFactorUiState.isStarting && this.isVerifying == twoFactorUiState.isVerifying && this.isDisabling == twoFactorUiState.isDisabling && this.enabled == twoFactorUiState.enabled && Intrinsics.areEqual(this.enabledAt, twoFactorUiState.enabledAt) && Intrinsics.areEqual(this.secret, twoFactorUiState.secret) && Intrinsics.areEqual(this.otpAuthUrl, twoFactorUiState.otpAuthUrl) && Intrinsics.areEqual(this.code, twoFactorUiState.code) && Intrinsics.areEqual(this.errorMessage, twoFactorUiState.errorMessage) && Intrinsics.areEqual(this.codeError, twoFactorUiState.codeError) && Intrinsics.areEqual(this.toast, twoFactorUiState.toast);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The five booleans fold as ((((L*31+S)*31+V)*31+D)*31+E)*31, each letter being
        // Boolean.hashCode of isLoading, isStarting, isVerifying, isDisabling and enabled.
        int flagsHash = (Boolean.hashCode(this.enabled) + (Boolean.hashCode(this.isDisabling) + (Boolean.hashCode(this.isVerifying) + (Boolean.hashCode(this.isStarting) + Boolean.hashCode(this.isLoading) * 31) * 31) * 31) * 31) * 31;
        String enabledAt = this.enabledAt;
        // Each nullable string then adds its hash or 0, and the sum is multiplied by 31 before the
        // next field joins.
        int enabledAtHash = (flagsHash + (enabledAt == null ? 0 : enabledAt.hashCode())) * 31;
        String secret = this.secret;
        int secretHash = (enabledAtHash + (secret == null ? 0 : secret.hashCode())) * 31;
        String otpAuthUrl = this.otpAuthUrl;
        // code is hashed without a null check, unlike its neighbours; the
        // other strings add 0 when null.
        int codeHash = (this.code.hashCode() + (secretHash + (otpAuthUrl == null ? 0 : otpAuthUrl.hashCode())) * 31) * 31;
        String errorMessage = this.errorMessage;
        int errorMessageHash = (codeHash + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        String codeError = this.codeError;
        int codeErrorHash = (errorMessageHash + (codeError == null ? 0 : codeError.hashCode())) * 31;
        String toast = this.toast;
        // toast is the final term, added without a trailing multiply.
        return codeErrorHash + (toast != null ? toast.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        // Fields appear in constructor order, each as name=value separated by commas.
        return new StringBuilder("TwoFactorUiState(isLoading=").append(this.isLoading).append(", isStarting=").append(this.isStarting).append(", isVerifying=").append(this.isVerifying).append(", isDisabling=").append(this.isDisabling).append(", enabled=").append(this.enabled).append(", enabledAt=").append(this.enabledAt).append(", secret=").append(this.secret).append(", otpAuthUrl=").append(this.otpAuthUrl).append(", code=").append(this.code).append(", errorMessage=").append(this.errorMessage).append(", codeError=").append(this.codeError).append(", toast=").append(this.toast).append(")").toString();
    }
}
