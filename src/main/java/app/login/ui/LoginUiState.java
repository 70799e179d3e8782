/*
 * Holds one immutable snapshot of a login screen in public final fields: the selected mode, five
 * text inputs, progress flags, a resend countdown, optional device-verification details, per-field
 * errors and a general message. A new snapshot comes either from the constructor or from the
 * static copy. copy merges a previous snapshot with fresh arguments under a bit mask, then runs
 * the same six non-null checks the constructor runs. equals, hashCode and toString each walk all
 * 25 fields in declaration order, so snapshots built from equal values compare equal, hash alike
 * and print alike. No field can change after construction, so each update yields a new object.
 */
package app.login.ui;

import kotlin.jvm.internal.Intrinsics;

public final class LoginUiState {
    /**
     * Passed to Intrinsics.checkNotNullParameter in both the constructor and copy, so it is
     * non-null in any built instance. In equals it is compared by reference with != rather than
     * through Intrinsics.areEqual like the other object fields.
     */
    public final LoginMode loginMode;
    /**
     * email through deviceVerificationCode are the five required String inputs. An empty string
     * passes the null checks and is stored as it is.
     */
    public final String email;
    public final String password;
    public final String loginCode;
    public final String twoFactorCode;
    public final String deviceVerificationCode;
    /**
     * Bits 6 to 16 of the copy mask cover these ten flags and resendSeconds, in this order. Each
     * is compared directly with != in equals.
     */
    public final boolean isPasswordVisible;
    public final boolean rememberMe;
    public final boolean isLoading;
    public final boolean isRequestingCode;
    public final boolean hasRequestedCode;
    public final boolean isCodeSent;
    /**
     * Takes part in equals and hashCode like the flags, so two states that differ only in this
     * count are unequal. Integer.hashCode returns the value itself.
     */
    public final int resendSeconds;
    public final boolean isTwoFactorRequired;
    public final boolean isEmailVerified;
    public final boolean isVerifyingEmailCode;
    public final boolean isDeviceVerificationRequired;
    /**
     * These two strings may be null. equals compares them with the null-safe Intrinsics.areEqual,
     * and hashCode maps null to 0.
     */
    public final String deviceVerificationMaskedEmail;
    public final String deviceVerificationDeviceName;
    /**
     * The five Integer errors and errorMessage may also be null. When the field is null on both
     * sides, equals counts that field as a match.
     */
    public final Integer emailError;
    public final Integer passwordError;
    public final Integer loginCodeError;
    public final Integer twoFactorError;
    public final Integer deviceVerificationError;
    public final String errorMessage;

    /**
     * loginMode and the five String inputs are passed to Intrinsics.checkNotNullParameter with their names before assignment.
     * deviceVerificationMaskedEmail, deviceVerificationDeviceName, the Integer errors and
     * errorMessage are not, and hashCode treats each of those as possibly null. resendSeconds is
     * stored as given, with no range check.
     */
    public LoginUiState(LoginMode loginMode, String email, String password, String loginCode, String twoFactorCode, String deviceVerificationCode, boolean isPasswordVisible, boolean rememberMe, boolean isLoading, boolean isRequestingCode, boolean hasRequestedCode, boolean isCodeSent, int resendSeconds, boolean isTwoFactorRequired, boolean isEmailVerified, boolean isVerifyingEmailCode, boolean isDeviceVerificationRequired, String deviceVerificationMaskedEmail, String deviceVerificationDeviceName, Integer emailError, Integer passwordError, Integer loginCodeError, Integer twoFactorError, Integer deviceVerificationError, String errorMessage) {
        super();
        // The checks run before any assignment, so a null required argument throws with that
        // parameter's name and no instance is returned.
        Intrinsics.checkNotNullParameter(loginMode, "loginMode");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(loginCode, "loginCode");
        Intrinsics.checkNotNullParameter(twoFactorCode, "twoFactorCode");
        Intrinsics.checkNotNullParameter(deviceVerificationCode, "deviceVerificationCode");
        this.loginMode = loginMode;
        this.email = email;
        this.password = password;
        this.loginCode = loginCode;
        this.twoFactorCode = twoFactorCode;
        this.deviceVerificationCode = deviceVerificationCode;
        this.isPasswordVisible = isPasswordVisible;
        this.rememberMe = rememberMe;
        this.isLoading = isLoading;
        this.isRequestingCode = isRequestingCode;
        this.hasRequestedCode = hasRequestedCode;
        this.isCodeSent = isCodeSent;
        this.resendSeconds = resendSeconds;
        this.isTwoFactorRequired = isTwoFactorRequired;
        this.isEmailVerified = isEmailVerified;
        this.isVerifyingEmailCode = isVerifyingEmailCode;
        this.isDeviceVerificationRequired = isDeviceVerificationRequired;
        this.deviceVerificationMaskedEmail = deviceVerificationMaskedEmail;
        this.deviceVerificationDeviceName = deviceVerificationDeviceName;
        this.emailError = emailError;
        this.passwordError = passwordError;
        this.loginCodeError = loginCodeError;
        this.twoFactorError = twoFactorError;
        this.deviceVerificationError = deviceVerificationError;
        this.errorMessage = errorMessage;
    }

    // Each set bit in mask keeps the corresponding field of state instead of the given argument.
    public static LoginUiState copy(LoginUiState state, LoginMode loginMode, String email, String password, String loginCode, String twoFactorCode, String deviceVerificationCode, boolean isPasswordVisible, boolean rememberMe, boolean isLoading, boolean isRequestingCode, boolean hasRequestedCode, boolean isCodeSent, int resendSeconds, boolean isTwoFactorRequired, boolean isEmailVerified, boolean isVerifyingEmailCode, boolean isDeviceVerificationRequired, String deviceVerificationMaskedEmail, String deviceVerificationDeviceName, Integer emailError, Integer passwordError, Integer loginCodeError, Integer twoFactorError, Integer deviceVerificationError, String errorMessage, int mask) {
        // An argument whose mask bit is set is ignored, so a caller may pass null there even for a
        // required field. Only the merged values are null-checked further down.
        LoginMode newLoginMode;
        String newEmail;
        String newPassword;
        String newLoginCode;
        String newTwoFactorCode;
        String newDeviceVerificationCode;
        boolean newIsPasswordVisible;
        boolean newRememberMe;
        boolean newIsLoading;
        boolean newIsRequestingCode;
        boolean newHasRequestedCode;
        boolean newIsCodeSent;
        int newResendSeconds;
        boolean newIsTwoFactorRequired;
        boolean newIsEmailVerified;
        boolean newIsVerifyingEmailCode;
        boolean newIsDeviceVerificationRequired;
        String newDeviceVerificationMaskedEmail;
        String newDeviceVerificationDeviceName;
        Integer newEmailError;
        Integer newPasswordError;
        Integer newLoginCodeError;
        Integer newTwoFactorError;
        Integer newDeviceVerificationError;
        String newErrorMessage;
        // Bit n of mask belongs to the nth field in declaration order, from bit 0 (1) for
        // loginMode to bit 24 (16777216) for errorMessage; higher bits are never tested. For
        // example, mask 4096 keeps only resendSeconds from state and takes the other 24 values
        // from the arguments. Mask 33554431 (all 25 low bits) or -1 rebuilds a state equal to the
        // given one.
        if ((mask & 1) != 0) {
            newLoginMode = state.loginMode;
        } else {
            newLoginMode = loginMode;
        }
        if ((mask & 2) != 0) {
            newEmail = state.email;
        } else {
            newEmail = email;
        }
        if ((mask & 4) != 0) {
            newPassword = state.password;
        } else {
            newPassword = password;
        }
        if ((mask & 8) != 0) {
            newLoginCode = state.loginCode;
        } else {
            newLoginCode = loginCode;
        }
        if ((mask & 16) != 0) {
            newTwoFactorCode = state.twoFactorCode;
        } else {
            newTwoFactorCode = twoFactorCode;
        }
        if ((mask & 32) != 0) {
            newDeviceVerificationCode = state.deviceVerificationCode;
        } else {
            newDeviceVerificationCode = deviceVerificationCode;
        }
        if ((mask & 64) != 0) {
            newIsPasswordVisible = state.isPasswordVisible;
        } else {
            newIsPasswordVisible = isPasswordVisible;
        }
        if ((mask & 128) != 0) {
            newRememberMe = state.rememberMe;
        } else {
            newRememberMe = rememberMe;
        }
        if ((mask & 256) != 0) {
            newIsLoading = state.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        if ((mask & 512) != 0) {
            newIsRequestingCode = state.isRequestingCode;
        } else {
            newIsRequestingCode = isRequestingCode;
        }
        if ((mask & 1024) != 0) {
            newHasRequestedCode = state.hasRequestedCode;
        } else {
            newHasRequestedCode = hasRequestedCode;
        }
        if ((mask & 2048) != 0) {
            newIsCodeSent = state.isCodeSent;
        } else {
            newIsCodeSent = isCodeSent;
        }
        // Bit 12 (4096) selects resendSeconds. When that bit is clear, the argument is used
        // exactly as passed, zero or negative included.
        if ((mask & 4096) != 0) {
            newResendSeconds = state.resendSeconds;
        } else {
            newResendSeconds = resendSeconds;
        }
        if ((mask & 8192) != 0) {
            newIsTwoFactorRequired = state.isTwoFactorRequired;
        } else {
            newIsTwoFactorRequired = isTwoFactorRequired;
        }
        if ((mask & 16384) != 0) {
            newIsEmailVerified = state.isEmailVerified;
        } else {
            newIsEmailVerified = isEmailVerified;
        }
        if ((mask & 32768) != 0) {
            newIsVerifyingEmailCode = state.isVerifyingEmailCode;
        } else {
            newIsVerifyingEmailCode = isVerifyingEmailCode;
        }
        if ((mask & 65536) != 0) {
            newIsDeviceVerificationRequired = state.isDeviceVerificationRequired;
        } else {
            newIsDeviceVerificationRequired = isDeviceVerificationRequired;
        }
        if ((mask & 131072) != 0) {
            newDeviceVerificationMaskedEmail = state.deviceVerificationMaskedEmail;
        } else {
            newDeviceVerificationMaskedEmail = deviceVerificationMaskedEmail;
        }
        if ((mask & 262144) != 0) {
            newDeviceVerificationDeviceName = state.deviceVerificationDeviceName;
        } else {
            newDeviceVerificationDeviceName = deviceVerificationDeviceName;
        }
        // Bits 19 to 24 cover the five Integer errors and errorMessage. With a cleared bit,
        // passing null stores null for that field.
        if ((mask & 524288) != 0) {
            newEmailError = state.emailError;
        } else {
            newEmailError = emailError;
        }
        if ((mask & 1048576) != 0) {
            newPasswordError = state.passwordError;
        } else {
            newPasswordError = passwordError;
        }
        if ((mask & 2097152) != 0) {
            newLoginCodeError = state.loginCodeError;
        } else {
            newLoginCodeError = loginCodeError;
        }
        if ((mask & 4194304) != 0) {
            newTwoFactorError = state.twoFactorError;
        } else {
            newTwoFactorError = twoFactorError;
        }
        if ((mask & 8388608) != 0) {
            newDeviceVerificationError = state.deviceVerificationError;
        } else {
            newDeviceVerificationError = deviceVerificationError;
        }
        if ((mask & 16777216) != 0) {
            newErrorMessage = state.errorMessage;
        } else {
            newErrorMessage = errorMessage;
        }
        // Dereferences state even when mask is 0 and no field of state was read. A null state
        // therefore throws NullPointerException here instead of producing a state built only from
        // the arguments.
        state.getClass();
        // These are the same six names the constructor passes to Intrinsics.checkNotNullParameter, applied here to the merged
        // values.
        Intrinsics.checkNotNullParameter(newLoginMode, "loginMode");
        Intrinsics.checkNotNullParameter(newEmail, "email");
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(newLoginCode, "loginCode");
        Intrinsics.checkNotNullParameter(newTwoFactorCode, "twoFactorCode");
        Intrinsics.checkNotNullParameter(newDeviceVerificationCode, "deviceVerificationCode");
        // The constructor repeats the same six checks on the same values, so a null required value
        // always fails at the checks just above, naming the same parameter.
        return new LoginUiState(newLoginMode, newEmail, newPassword, newLoginCode, newTwoFactorCode, newDeviceVerificationCode, newIsPasswordVisible, newRememberMe, newIsLoading, newIsRequestingCode, newHasRequestedCode, newIsCodeSent, newResendSeconds, newIsTwoFactorRequired, newIsEmailVerified, newIsVerifyingEmailCode, newIsDeviceVerificationRequired, newDeviceVerificationMaskedEmail, newDeviceVerificationDeviceName, newEmailError, newPasswordError, newLoginCodeError, newTwoFactorError, newDeviceVerificationError, newErrorMessage);
    }

    @Override
    public final boolean equals(Object object) {
        // Identical references return at once, before any field is read.
        if (this == object) {
            return true;
        }
        // instanceof also rejects null. Because the class is final, the other object is exactly a
        // LoginUiState.
        if (!(object instanceof LoginUiState)) {
            return false;
        }
        LoginUiState other = (LoginUiState) object;
        // loginMode is compared by reference. Every other object field goes through
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
        if (this.loginMode != other.loginMode) {
            return false;
        }
        // Fields are checked in declaration order, and the first difference returns false.
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, other.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loginCode, other.loginCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.twoFactorCode, other.twoFactorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceVerificationCode, other.deviceVerificationCode)) {
            return false;
        }
        if (this.isPasswordVisible != other.isPasswordVisible) {
            return false;
        }
        if (this.rememberMe != other.rememberMe) {
            return false;
        }
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (this.isRequestingCode != other.isRequestingCode) {
            return false;
        }
        if (this.hasRequestedCode != other.hasRequestedCode) {
            return false;
        }
        if (this.isCodeSent != other.isCodeSent) {
            return false;
        }
        if (this.resendSeconds != other.resendSeconds) {
            return false;
        }
        if (this.isTwoFactorRequired != other.isTwoFactorRequired) {
            return false;
        }
        if (this.isEmailVerified != other.isEmailVerified) {
            return false;
        }
        if (this.isVerifyingEmailCode != other.isVerifyingEmailCode) {
            return false;
        }
        if (this.isDeviceVerificationRequired != other.isDeviceVerificationRequired) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceVerificationMaskedEmail, other.deviceVerificationMaskedEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceVerificationDeviceName, other.deviceVerificationDeviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailError, other.emailError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordError, other.passwordError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loginCodeError, other.loginCodeError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.twoFactorError, other.twoFactorError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceVerificationError, other.deviceVerificationError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        // Reached only when all 25 fields matched.
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as result = (hash + result) * 31, wrapping
        // silently on int overflow, and adds the last field after the final multiply. Equal states
        // therefore always hash alike. The six required fields are dereferenced without null
        // checks, which holds because both creation paths reject null for them.
        int result = loginMode.hashCode() * 31;
        result = (email.hashCode() + result) * 31;
        result = (password.hashCode() + result) * 31;
        result = (loginCode.hashCode() + result) * 31;
        result = (twoFactorCode.hashCode() + result) * 31;
        result = (deviceVerificationCode.hashCode() + result) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping one flag changes
        // its term by 6, which is then multiplied by 31 once for each later field. For isLoading,
        // with 16 fields after it, the hash moves by 6 * 31^16 modulo 2^32.
        result = (Boolean.hashCode(isPasswordVisible) + result) * 31;
        result = (Boolean.hashCode(rememberMe) + result) * 31;
        result = (Boolean.hashCode(isLoading) + result) * 31;
        result = (Boolean.hashCode(isRequestingCode) + result) * 31;
        result = (Boolean.hashCode(hasRequestedCode) + result) * 31;
        result = (Boolean.hashCode(isCodeSent) + result) * 31;
        result = (Integer.hashCode(resendSeconds) + result) * 31;
        result = (Boolean.hashCode(isTwoFactorRequired) + result) * 31;
        result = (Boolean.hashCode(isEmailVerified) + result) * 31;
        result = (Boolean.hashCode(isVerifyingEmailCode) + result) * 31;
        result = (Boolean.hashCode(isDeviceVerificationRequired) + result) * 31;
        // nullHash stays 0 and serves only as the errorMessage fallback, matching the 0 used for
        // the other nullable fields.
        int nullHash = 0;
        // A null value and an Integer whose hashCode is 0 add the same term here; equals still
        // tells them apart.
        result = (result + (deviceVerificationMaskedEmail == null ? 0 : deviceVerificationMaskedEmail.hashCode())) * 31;
        result = (result + (deviceVerificationDeviceName == null ? 0 : deviceVerificationDeviceName.hashCode())) * 31;
        result = (result + (emailError == null ? 0 : emailError.hashCode())) * 31;
        result = (result + (passwordError == null ? 0 : passwordError.hashCode())) * 31;
        result = (result + (loginCodeError == null ? 0 : loginCodeError.hashCode())) * 31;
        result = (result + (twoFactorError == null ? 0 : twoFactorError.hashCode())) * 31;
        result = (result + (deviceVerificationError == null ? 0 : deviceVerificationError.hashCode())) * 31;
        // errorMessage is added last with no trailing * 31.
        return result + (errorMessage != null ? errorMessage.hashCode() : nullHash);
    }

    @Override
    public final String toString() {
        // Appends every field as name=value in declaration order. StringBuilder writes a null
        // reference as the text null and booleans as true or false, so the nullable fields print
        // without a null branch.
        return new StringBuilder("LoginUiState(loginMode=").append(loginMode).append(", email=").append(email)
                .append(", password=").append(password).append(", loginCode=").append(loginCode).append(", twoFactorCode=").append(twoFactorCode)
                .append(", deviceVerificationCode=").append(deviceVerificationCode).append(", isPasswordVisible=").append(isPasswordVisible)
                .append(", rememberMe=").append(rememberMe).append(", isLoading=").append(isLoading).append(", isRequestingCode=")
                .append(isRequestingCode).append(", hasRequestedCode=").append(hasRequestedCode).append(", isCodeSent=").append(isCodeSent)
                .append(", resendSeconds=").append(resendSeconds).append(", isTwoFactorRequired=").append(isTwoFactorRequired)
                .append(", isEmailVerified=").append(isEmailVerified).append(", isVerifyingEmailCode=").append(isVerifyingEmailCode)
                .append(", isDeviceVerificationRequired=").append(isDeviceVerificationRequired).append(", deviceVerificationMaskedEmail=")
                .append(deviceVerificationMaskedEmail).append(", deviceVerificationDeviceName=").append(deviceVerificationDeviceName).append(", emailError=").append(emailError)
                .append(", passwordError=").append(passwordError).append(", loginCodeError=").append(loginCodeError).append(", twoFactorError=")
                .append(twoFactorError).append(", deviceVerificationError=").append(deviceVerificationError).append(", errorMessage=").append(errorMessage).append(")").toString();
    }
}
