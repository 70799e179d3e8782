/*
 * Holds seventeen immutable values: a step, four required strings, boolean flags, nullable Integer
 * and String fields and an int counter. Changing anything means building a new instance, usually
 * through copy, which takes each field from its argument or from an existing state according to a
 * bit mask. equals, hashCode and toString all cover every field in declaration order, so snapshots
 * with the same values compare equal wherever they were built.
 */
package app.login.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordUiState {
    /**
     * Never null, checked on construction; compared by identity in equals.
     */
    public final ForgotPasswordStep step;
    /**
     * email, code, newPassword and confirmPassword are never null; an empty string is allowed
     * where nothing is held.
     */
    public final String email;
    public final String code;
    public final String newPassword;
    public final String confirmPassword;
    public final boolean isPasswordVisible;
    public final boolean isConfirmPasswordVisible;
    /**
     * emailError, codeError, passwordError, confirmPasswordError and errorMessageResId may be
     * null; null adds 0 to the hash and prints as null.
     */
    public final Integer emailError;
    public final Integer codeError;
    public final Integer passwordError;
    /**
     * Nullable String held beside the Integer passwordError, each compared separately in equals.
     */
    public final String passwordErrorMessage;
    public final Integer confirmPasswordError;
    public final boolean isLoading;
    public final boolean isRequestingCode;
    /**
     * Nullable, like errorMessageResId below; both may be set at once, as nothing here ties them
     * together.
     */
    public final String errorMessage;
    public final Integer errorMessageResId;
    /**
     * Plain int with no range check; 0 and negative numbers are stored as given.
     */
    public final int resendSeconds;

    /**
     * Checks only step and the four strings for null before storing; every other argument,
     * including null Integer or String fields, is stored as passed.
     */
    public ForgotPasswordUiState(ForgotPasswordStep step, String email, String code, String newPassword, String confirmPassword, boolean isPasswordVisible, boolean isConfirmPasswordVisible,
            Integer emailError, Integer codeError, Integer passwordError, String passwordErrorMessage, Integer confirmPasswordError, boolean isLoading, boolean isRequestingCode, String errorMessage, Integer errorMessageResId, int resendSeconds) {
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        this.step = step;
        this.email = email;
        this.code = code;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.isPasswordVisible = isPasswordVisible;
        this.isConfirmPasswordVisible = isConfirmPasswordVisible;
        this.emailError = emailError;
        this.codeError = codeError;
        this.passwordError = passwordError;
        this.passwordErrorMessage = passwordErrorMessage;
        this.confirmPasswordError = confirmPasswordError;
        this.isLoading = isLoading;
        this.isRequestingCode = isRequestingCode;
        this.errorMessage = errorMessage;
        this.errorMessageResId = errorMessageResId;
        this.resendSeconds = resendSeconds;
    }

    // Each set bit in mask keeps the field of state instead of the given value, in declaration order.
    public static ForgotPasswordUiState copy(ForgotPasswordUiState state, ForgotPasswordStep step, String email, String code, String newPassword, String confirmPassword,
            boolean isPasswordVisible, boolean isConfirmPasswordVisible, Integer emailError, Integer codeError, Integer passwordError, String passwordErrorMessage,
            Integer confirmPasswordError, boolean isLoading, boolean isRequestingCode, String errorMessage, Integer errorMessageResId, int resendSeconds, int mask) {
        // Bit i of mask, counting from 0, selects field i: 1 step, 2 email, 4 code, and so on up
        // to 0x10000 for resendSeconds. To change only isLoading, pass mask 0x1FFFF & ~0x1000 =
        // 0x1EFFF with the new isLoading; every other argument is then ignored and may be anything
        // of its type.
        ForgotPasswordStep stepValue;
        if ((mask & 1) != 0) {
            stepValue = state.step;
        } else {
            stepValue = step;
        }
        String emailValue;
        if ((mask & 2) != 0) {
            emailValue = state.email;
        } else {
            emailValue = email;
        }
        String codeValue;
        if ((mask & 4) != 0) {
            codeValue = state.code;
        } else {
            codeValue = code;
        }
        String newPasswordValue;
        if ((mask & 8) != 0) {
            newPasswordValue = state.newPassword;
        } else {
            newPasswordValue = newPassword;
        }
        String confirmPasswordValue;
        if ((mask & 0x10) != 0) {
            confirmPasswordValue = state.confirmPassword;
        } else {
            confirmPasswordValue = confirmPassword;
        }
        // From here each field uses the same test in one line; bits above 0x10000 are never read.
        boolean passwordVisibleValue = (mask & 0x20) != 0 ? state.isPasswordVisible : isPasswordVisible;
        boolean confirmPasswordVisibleValue = (mask & 0x40) != 0 ? state.isConfirmPasswordVisible : isConfirmPasswordVisible;
        Integer emailErrorValue = (mask & 0x80) != 0 ? state.emailError : emailError;
        Integer codeErrorValue = (mask & 0x100) != 0 ? state.codeError : codeError;
        Integer passwordErrorValue = (mask & 0x200) != 0 ? state.passwordError : passwordError;
        String passwordErrorMessageValue = (mask & 0x400) != 0 ? state.passwordErrorMessage : passwordErrorMessage;
        Integer confirmPasswordErrorValue = (mask & 0x800) != 0 ? state.confirmPasswordError : confirmPasswordError;
        boolean loadingValue = (mask & 0x1000) != 0 ? state.isLoading : isLoading;
        boolean requestingCodeValue = (mask & 0x2000) != 0 ? state.isRequestingCode : isRequestingCode;
        String errorMessageValue = (mask & 0x4000) != 0 ? state.errorMessage : errorMessage;
        Integer errorMessageResIdValue = (mask & 0x8000) != 0 ? state.errorMessageResId : errorMessageResId;
        int resendSecondsValue = (mask & 0x10000) != 0 ? state.resendSeconds : resendSeconds;
        // Dereferences state so that a null state fails here even when mask is 0 and no field of
        // it was read.
        state.getClass();
        // The five required values are checked again after selection, since with their mask bits
        // clear they come from the arguments and could be null.
        Intrinsics.checkNotNullParameter(stepValue, "step");
        Intrinsics.checkNotNullParameter(emailValue, "email");
        Intrinsics.checkNotNullParameter(codeValue, "code");
        Intrinsics.checkNotNullParameter(newPasswordValue, "newPassword");
        Intrinsics.checkNotNullParameter(confirmPasswordValue, "confirmPassword");
        // Arguments go to the constructor in declaration order, which checks the five required
        // values a further time.
        return new ForgotPasswordUiState(stepValue, emailValue, codeValue, newPasswordValue, confirmPasswordValue, passwordVisibleValue, confirmPasswordVisibleValue, emailErrorValue, codeErrorValue, passwordErrorValue, passwordErrorMessageValue, confirmPasswordErrorValue, loadingValue, requestingCodeValue, errorMessageValue, errorMessageResIdValue, resendSecondsValue);
    }

    /**
     * Compares fields in declaration order and stops at the first difference; nullable fields
     * match when both are null.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForgotPasswordUiState)) {
            return false;
        }
        ForgotPasswordUiState other = (ForgotPasswordUiState) o;
        ForgotPasswordStep otherStep = other.step;
        // Identity test: two distinct step objects with equal contents still count as different.
        if (this.step != otherStep) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, other.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newPassword, other.newPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmPassword, other.confirmPassword)) {
            return false;
        }
        // Boolean flags compare directly, so toggling either visibility flag alone makes two
        // states unequal.
        if (this.isPasswordVisible != other.isPasswordVisible) {
            return false;
        }
        if (this.isConfirmPasswordVisible != other.isConfirmPasswordVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailError, other.emailError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.codeError, other.codeError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordError, other.passwordError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordErrorMessage, other.passwordErrorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmPasswordError, other.confirmPasswordError)) {
            return false;
        }
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (this.isRequestingCode != other.isRequestingCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessageResId, other.errorMessageResId)) {
            return false;
        }
        // resendSeconds is compared last, so states differing only by the counter are unequal.
        return this.resendSeconds == other.resendSeconds;
    }

    @Override
    public final int hashCode() {
        // Folds fields in the same order as equals, multiplying by 31 after each and wrapping on
        // int overflow, so equal states always hash alike.
        int hash = this.step.hashCode() * 31;
        int emailHash = (this.email.hashCode() + hash) * 31;
        int codeHash = (this.code.hashCode() + emailHash) * 31;
        int newPasswordHash = (this.newPassword.hashCode() + codeHash) * 31;
        int confirmPasswordHash = (this.confirmPassword.hashCode() + newPasswordHash) * 31;
        int passwordVisibleHash = (Boolean.hashCode(this.isPasswordVisible) + confirmPasswordHash) * 31;
        int confirmPasswordVisibleHash = (Boolean.hashCode(this.isConfirmPasswordVisible) + passwordVisibleHash) * 31;
        // Stands for the hash of a null errorMessageResId; the other nullable fields use a literal
        // 0, which is the same value.
        int nullHash = 0;
        Integer emailError = this.emailError;
        // Each nullable field adds its own hash, or 0 when null, before the next multiply, so null
        // and an Integer of 0 add the same amount.
        int afterEmailError = (confirmPasswordVisibleHash + (emailError == null ? 0 : emailError.hashCode())) * 31;
        Integer codeError = this.codeError;
        int afterCodeError = (afterEmailError + (codeError == null ? 0 : codeError.hashCode())) * 31;
        Integer passwordError = this.passwordError;
        int afterPasswordError = (afterCodeError + (passwordError == null ? 0 : passwordError.hashCode())) * 31;
        String passwordErrorMessage = this.passwordErrorMessage;
        int afterPasswordErrorMessage = (afterPasswordError + (passwordErrorMessage == null ? 0 : passwordErrorMessage.hashCode())) * 31;
        Integer confirmPasswordError = this.confirmPasswordError;
        int afterConfirmPasswordError = (afterPasswordErrorMessage + (confirmPasswordError == null ? 0 : confirmPasswordError.hashCode())) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false; isLoading is followed by four
        // more multiplies by 31, so flipping it alone shifts the result by 6 * 31^4 = 5541126
        // before int wrapping.
        int loadingHash = (Boolean.hashCode(this.isLoading) + afterConfirmPasswordError) * 31;
        int requestingCodeHash = (Boolean.hashCode(this.isRequestingCode) + loadingHash) * 31;
        String errorMessage = this.errorMessage;
        int afterErrorMessage = (requestingCodeHash + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        Integer errorMessageResId = this.errorMessageResId;
        int afterErrorMessageResId = (afterErrorMessage + (errorMessageResId != null ? errorMessageResId.hashCode() : nullHash)) * 31;
        // Integer.hashCode returns the int itself, so resendSeconds is added unmultiplied as the
        // last term.
        return Integer.hashCode(this.resendSeconds) + afterErrorMessageResId;
    }

    @Override
    public final String toString() {
        // Renders every field as name=value in declaration order, with null fields printed as
        // null, as in ForgotPasswordUiState(step=..., email=..., ...).
        return new StringBuilder("ForgotPasswordUiState(step=").append(this.step).append(", email=").append(this.email)
                .append(", code=").append(this.code).append(", newPassword=").append(this.newPassword).append(", confirmPassword=").append(this.confirmPassword)
                .append(", isPasswordVisible=").append(this.isPasswordVisible).append(", isConfirmPasswordVisible=").append(this.isConfirmPasswordVisible)
                .append(", emailError=").append(this.emailError).append(", codeError=").append(this.codeError).append(", passwordError=").append(this.passwordError)
                .append(", passwordErrorMessage=").append(this.passwordErrorMessage).append(", confirmPasswordError=").append(this.confirmPasswordError)
                .append(", isLoading=").append(this.isLoading).append(", isRequestingCode=").append(this.isRequestingCode).append(", errorMessage=")
                .append(this.errorMessage).append(", errorMessageResId=").append(this.errorMessageResId).append(", resendSeconds=").append(this.resendSeconds).append(")").toString();
    }
}
