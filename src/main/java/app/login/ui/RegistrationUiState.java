/*
 * Holds one immutable snapshot of a registration screen: the selected country, five text inputs,
 * progress flags, a resend countdown, per-field errors, a general message and a success flag. The
 * static copy builds the next snapshot from a previous one, taking each field either from state or
 * from its argument under a bit mask. It then applies the constructor's six non-null checks to the
 * merged values. equals, hashCode and toString each walk all 21 fields in declaration order, so
 * snapshots built from equal values compare equal, hash alike and print alike.
 */
package app.login.ui;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationUiState {
    /**
     * Null-checked like the five Strings. Unlike LoginUiState.loginMode, equals compares it
     * through Intrinsics.areEqual, so equality here rests on Country.equals.
     */
    public final Country selectedCountry;
    /**
     * phone through emailCode are required and non-null after construction. Empty strings are
     * accepted.
     */
    public final String phone;
    public final String email;
    public final String password;
    public final String confirmPassword;
    public final String emailCode;
    public final boolean rememberMe;
    public final boolean isCodeSent;
    public final boolean isRequestingCode;
    /**
     * The only int field. It is stored, copied and compared exactly as given.
     */
    public final int resendSeconds;
    public final boolean isVerifying;
    public final boolean isRegistering;
    public final boolean isEmailVerified;
    public final boolean isVerifyingEmailCode;
    /**
     * The five Integer errors and errorMessage may be null. equals treats null on both sides as a
     * match, and hashCode maps null to 0.
     */
    public final Integer phoneError;
    public final Integer emailError;
    public final Integer passwordError;
    public final Integer confirmPasswordError;
    public final Integer emailCodeError;
    public final String errorMessage;
    /**
     * success is the last field, so hashCode adds it after the final multiply and copy selects it
     * with the highest tested bit, 1048576.
     */
    public final boolean success;

    /**
     * The Country and the five String inputs are passed to Intrinsics.checkNotNullParameter with their own names before
     * assignment. The Integer errors and errorMessage are not, and hashCode gives each of those a
     * null branch. resendSeconds is stored as given, with no range check.
     */
    public RegistrationUiState(Country selectedCountry, String phone, String email, String password, String confirmPassword, String emailCode, boolean rememberMe, boolean isCodeSent, boolean isRequestingCode, int resendSeconds, boolean isVerifying, boolean isRegistering, boolean isEmailVerified, boolean isVerifyingEmailCode, Integer phoneError, Integer emailError, Integer passwordError, Integer confirmPasswordError, Integer emailCodeError, String errorMessage, boolean success) {
        super();
        // The checks run before any assignment, so a null required argument throws naming that
        // parameter and no instance is returned.
        Intrinsics.checkNotNullParameter(selectedCountry, "selectedCountry");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(emailCode, "emailCode");
        this.selectedCountry = selectedCountry;
        this.phone = phone;
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.emailCode = emailCode;
        this.rememberMe = rememberMe;
        this.isCodeSent = isCodeSent;
        this.isRequestingCode = isRequestingCode;
        this.resendSeconds = resendSeconds;
        this.isVerifying = isVerifying;
        this.isRegistering = isRegistering;
        this.isEmailVerified = isEmailVerified;
        this.isVerifyingEmailCode = isVerifyingEmailCode;
        this.phoneError = phoneError;
        this.emailError = emailError;
        this.passwordError = passwordError;
        this.confirmPasswordError = confirmPasswordError;
        this.emailCodeError = emailCodeError;
        this.errorMessage = errorMessage;
        this.success = success;
    }

    // Each set bit in mask keeps the corresponding field of state instead of the given argument.
    public static RegistrationUiState copy(RegistrationUiState state, Country selectedCountry, String phone, String email, String password, String confirmPassword, String emailCode, boolean rememberMe, boolean isCodeSent, boolean isRequestingCode, int resendSeconds, boolean isVerifying, boolean isRegistering, boolean isEmailVerified, boolean isVerifyingEmailCode, Integer phoneError, Integer emailError, Integer passwordError, Integer confirmPasswordError, Integer emailCodeError, String errorMessage, boolean success, int mask) {
        // An argument whose mask bit is set is ignored, so callers may pass null there even for
        // selectedCountry or the Strings. Only the merged values are null-checked below.
        Country newSelectedCountry;
        String newPhone;
        String newEmail;
        String newPassword;
        String newConfirmPassword;
        String newEmailCode;
        boolean newRememberMe;
        boolean newIsCodeSent;
        boolean newIsRequestingCode;
        int newResendSeconds;
        boolean newIsVerifying;
        boolean newIsRegistering;
        boolean newIsEmailVerified;
        boolean newIsVerifyingEmailCode;
        Integer newPhoneError;
        Integer newEmailError;
        Integer newPasswordError;
        Integer newConfirmPasswordError;
        Integer newEmailCodeError;
        String newErrorMessage;
        boolean newSuccess;
        // Bit n of mask maps to the nth field in declaration order, from bit 0 (1) for
        // selectedCountry to bit 20 (1048576) for success; higher bits are never tested. For
        // example, mask 2 keeps only phone from state and takes the other 20 values from the
        // arguments. Mask 2097151 (all 21 low bits) or -1 returns a state equal to the original.
        if ((mask & 1) != 0) {
            newSelectedCountry = state.selectedCountry;
        } else {
            newSelectedCountry = selectedCountry;
        }
        if ((mask & 2) != 0) {
            newPhone = state.phone;
        } else {
            newPhone = phone;
        }
        if ((mask & 4) != 0) {
            newEmail = state.email;
        } else {
            newEmail = email;
        }
        if ((mask & 8) != 0) {
            newPassword = state.password;
        } else {
            newPassword = password;
        }
        if ((mask & 16) != 0) {
            newConfirmPassword = state.confirmPassword;
        } else {
            newConfirmPassword = confirmPassword;
        }
        if ((mask & 32) != 0) {
            newEmailCode = state.emailCode;
        } else {
            newEmailCode = emailCode;
        }
        if ((mask & 64) != 0) {
            newRememberMe = state.rememberMe;
        } else {
            newRememberMe = rememberMe;
        }
        if ((mask & 128) != 0) {
            newIsCodeSent = state.isCodeSent;
        } else {
            newIsCodeSent = isCodeSent;
        }
        if ((mask & 256) != 0) {
            newIsRequestingCode = state.isRequestingCode;
        } else {
            newIsRequestingCode = isRequestingCode;
        }
        if ((mask & 512) != 0) {
            newResendSeconds = state.resendSeconds;
        } else {
            newResendSeconds = resendSeconds;
        }
        if ((mask & 1024) != 0) {
            newIsVerifying = state.isVerifying;
        } else {
            newIsVerifying = isVerifying;
        }
        if ((mask & 2048) != 0) {
            newIsRegistering = state.isRegistering;
        } else {
            newIsRegistering = isRegistering;
        }
        if ((mask & 4096) != 0) {
            newIsEmailVerified = state.isEmailVerified;
        } else {
            newIsEmailVerified = isEmailVerified;
        }
        if ((mask & 8192) != 0) {
            newIsVerifyingEmailCode = state.isVerifyingEmailCode;
        } else {
            newIsVerifyingEmailCode = isVerifyingEmailCode;
        }
        // Bits 14 to 19 cover the five Integer errors and errorMessage. With a cleared bit,
        // passing null stores null for that field.
        if ((mask & 16384) != 0) {
            newPhoneError = state.phoneError;
        } else {
            newPhoneError = phoneError;
        }
        if ((mask & 32768) != 0) {
            newEmailError = state.emailError;
        } else {
            newEmailError = emailError;
        }
        if ((mask & 65536) != 0) {
            newPasswordError = state.passwordError;
        } else {
            newPasswordError = passwordError;
        }
        if ((mask & 131072) != 0) {
            newConfirmPasswordError = state.confirmPasswordError;
        } else {
            newConfirmPasswordError = confirmPasswordError;
        }
        if ((mask & 262144) != 0) {
            newEmailCodeError = state.emailCodeError;
        } else {
            newEmailCodeError = emailCodeError;
        }
        if ((mask & 524288) != 0) {
            newErrorMessage = state.errorMessage;
        } else {
            newErrorMessage = errorMessage;
        }
        if ((mask & 1048576) != 0) {
            newSuccess = state.success;
        } else {
            newSuccess = success;
        }
        // Reads state even when mask is 0, so a null state fails with NullPointerException here
        // instead of yielding a state built only from the arguments.
        state.getClass();
        // These are the same six names the constructor passes to Intrinsics.checkNotNullParameter, applied here to the merged
        // values.
        Intrinsics.checkNotNullParameter(newSelectedCountry, "selectedCountry");
        Intrinsics.checkNotNullParameter(newPhone, "phone");
        Intrinsics.checkNotNullParameter(newEmail, "email");
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(newConfirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(newEmailCode, "emailCode");
        // The constructor re-runs the same six checks, so the checks just above always fail first
        // on a null required value.
        return new RegistrationUiState(newSelectedCountry, newPhone, newEmail, newPassword, newConfirmPassword, newEmailCode, newRememberMe, newIsCodeSent, newIsRequestingCode, newResendSeconds, newIsVerifying, newIsRegistering, newIsEmailVerified, newIsVerifyingEmailCode, newPhoneError, newEmailError, newPasswordError, newConfirmPasswordError, newEmailCodeError, newErrorMessage, newSuccess);
    }

    @Override
    public final boolean equals(Object object) {
        // Identical references return at once; instanceof below also rejects null, and the final
        // class leaves no subclass to compare against.
        if (this == object) {
            return true;
        }
        if (!(object instanceof RegistrationUiState)) {
            return false;
        }
        RegistrationUiState other = (RegistrationUiState) object;
        // Every object field, selectedCountry included, goes through Intrinsics.areEqual, which
        // treats two nulls as equal and otherwise calls equals. Fields are checked in declaration
        // order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.selectedCountry, other.selectedCountry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, other.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, other.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmPassword, other.confirmPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailCode, other.emailCode)) {
            return false;
        }
        // Primitive flags and resendSeconds are compared directly with !=.
        if (this.rememberMe != other.rememberMe) {
            return false;
        }
        if (this.isCodeSent != other.isCodeSent) {
            return false;
        }
        if (this.isRequestingCode != other.isRequestingCode) {
            return false;
        }
        if (this.resendSeconds != other.resendSeconds) {
            return false;
        }
        if (this.isVerifying != other.isVerifying) {
            return false;
        }
        if (this.isRegistering != other.isRegistering) {
            return false;
        }
        if (this.isEmailVerified != other.isEmailVerified) {
            return false;
        }
        if (this.isVerifyingEmailCode != other.isVerifyingEmailCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneError, other.phoneError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailError, other.emailError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordError, other.passwordError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmPasswordError, other.confirmPasswordError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailCodeError, other.emailCodeError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        // The last field decides the result, since all 20 earlier fields have matched.
        return this.success == other.success;
    }

    @Override
    public final int hashCode() {
        // Uses the same fold as LoginUiState: result = (hash + result) * 31 in declaration order
        // with int wraparound, and success added after the final multiply. selectedCountry and the
        // five Strings are dereferenced directly, relying on the checks in both creation paths.
        int result = selectedCountry.hashCode() * 31;
        result = (phone.hashCode() + result) * 31;
        result = (email.hashCode() + result) * 31;
        result = (password.hashCode() + result) * 31;
        result = (confirmPassword.hashCode() + result) * 31;
        result = (emailCode.hashCode() + result) * 31;
        // Boolean.hashCode yields 1231 or 1237, a difference of 6. Flipping rememberMe, which has
        // 14 fields after it, moves the hash by 6 * 31^14 modulo 2^32.
        result = (Boolean.hashCode(rememberMe) + result) * 31;
        result = (Boolean.hashCode(isCodeSent) + result) * 31;
        result = (Boolean.hashCode(isRequestingCode) + result) * 31;
        result = (Integer.hashCode(resendSeconds) + result) * 31;
        result = (Boolean.hashCode(isVerifying) + result) * 31;
        result = (Boolean.hashCode(isRegistering) + result) * 31;
        result = (Boolean.hashCode(isEmailVerified) + result) * 31;
        result = (Boolean.hashCode(isVerifyingEmailCode) + result) * 31;
        // A null error and an Integer whose hashCode is 0 contribute the same 0 term; equals still
        // separates them.
        result = (result + (phoneError == null ? 0 : phoneError.hashCode())) * 31;
        result = (result + (emailError == null ? 0 : emailError.hashCode())) * 31;
        result = (result + (passwordError == null ? 0 : passwordError.hashCode())) * 31;
        result = (result + (confirmPasswordError == null ? 0 : confirmPasswordError.hashCode())) * 31;
        result = (result + (emailCodeError == null ? 0 : emailCodeError.hashCode())) * 31;
        result = (result + (errorMessage != null ? errorMessage.hashCode() : 0)) * 31;
        // success is added with no trailing * 31, which ends the fold.
        return Boolean.hashCode(success) + result;
    }

    @Override
    public final String toString() {
        // Appends all 21 fields as name=value in declaration order. StringBuilder writes a null
        // reference as the text null and booleans as true or false, so the nullable fields print
        // without a null branch.
        return new StringBuilder("RegistrationUiState(selectedCountry=").append(selectedCountry).append(", phone=").append(phone)
                .append(", email=").append(email).append(", password=").append(password).append(", confirmPassword=").append(confirmPassword)
                .append(", emailCode=").append(emailCode).append(", rememberMe=").append(rememberMe).append(", isCodeSent=").append(isCodeSent)
                .append(", isRequestingCode=").append(isRequestingCode).append(", resendSeconds=").append(resendSeconds).append(", isVerifying=")
                .append(isVerifying).append(", isRegistering=").append(isRegistering).append(", isEmailVerified=").append(isEmailVerified)
                .append(", isVerifyingEmailCode=").append(isVerifyingEmailCode).append(", phoneError=").append(phoneError).append(", emailError=")
                .append(emailError).append(", passwordError=").append(passwordError).append(", confirmPasswordError=").append(confirmPasswordError)
                .append(", emailCodeError=").append(emailCodeError).append(", errorMessage=").append(errorMessage).append(", success=").append(success).append(")").toString();
    }
}
