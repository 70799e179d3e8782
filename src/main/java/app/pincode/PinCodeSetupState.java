/*
 * Immutable value for PIN setup: the chosen PIN, its confirmation, the current step, an optional
 * error message and whether setup is complete. The constructor rejects null for the two PINs and
 * the step, while error may be null. copy assembles a new instance field by field from an original
 * or the arguments, and equals, hashCode and toString cover all five fields.
 */
package app.pincode;

import kotlin.jvm.internal.Intrinsics;


public final class PinCodeSetupState {
    public final String pinCode;
    public final String confirmPinCode;
    public final PinCodeSetupStep step;
    public final String error;
    public final boolean isCompleted;

    public PinCodeSetupState(String pinCode, String confirmPinCode, PinCodeSetupStep step, String error, boolean isCompleted) {
        Intrinsics.checkNotNullParameter(pinCode, "pinCode");
        Intrinsics.checkNotNullParameter(confirmPinCode, "confirmPinCode");
        Intrinsics.checkNotNullParameter(step, "step");
        this.pinCode = pinCode;
        this.confirmPinCode = confirmPinCode;
        this.step = step;
        this.error = error;
        this.isCompleted = isCompleted;
    }

    // Each set bit of mask keeps the original's value; isCompleted is otherwise false.
    public static PinCodeSetupState copy(PinCodeSetupState pinCodeSetupState, String pinCode, String confirmPinCode, PinCodeSetupStep pinCodeSetupStep, String error, int mask) {
        // Bit 1 keeps the PIN, 2 the confirmation, 4 the step, 8 the error and 16 isCompleted; a
        // clear bit takes the matching argument.
        if ((mask & 1) != 0) {
            pinCode = pinCodeSetupState.pinCode;
        }
        String resolvedPinCode = pinCode;
        String resolvedConfirmPinCode = (mask & 2) != 0 ? pinCodeSetupState.confirmPinCode : confirmPinCode;
        PinCodeSetupStep resolvedStep = (mask & 4) != 0 ? pinCodeSetupState.step : pinCodeSetupStep;
        String resolvedError = (mask & 8) != 0 ? pinCodeSetupState.error : error;
        // There is no isCompleted parameter: mask 15 (1+2+4+8) keeps PIN, confirmation, step and
        // error yet yields isCompleted false, while mask 31 produces a copy equal to the original.
        boolean isCompleted = false;
        if ((mask & 16) != 0) {
            isCompleted = pinCodeSetupState.isCompleted;
        }
        pinCodeSetupState.getClass();
        // Only values taken from arguments can be null here, so these checks reject a null PIN,
        // confirmation or step whose bit was clear; error is left unchecked.
        Intrinsics.checkNotNullParameter(resolvedPinCode, "pinCode");
        Intrinsics.checkNotNullParameter(resolvedConfirmPinCode, "confirmPinCode");
        Intrinsics.checkNotNullParameter(resolvedStep, "step");
        return new PinCodeSetupState(resolvedPinCode, resolvedConfirmPinCode, resolvedStep, resolvedError, isCompleted);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PinCodeSetupState)) {
            return false;
        }
        PinCodeSetupState pinCodeSetupState = (PinCodeSetupState) other;
        if (!Intrinsics.areEqual(this.pinCode, pinCodeSetupState.pinCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmPinCode, pinCodeSetupState.confirmPinCode)) {
            return false;
        }
        if (this.step != pinCodeSetupState.step) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, pinCodeSetupState.error)) {
            return false;
        }
        return this.isCompleted == pinCodeSetupState.isCompleted;
    }

    @Override
    public final int hashCode() {
        // Fold with multiplier 31:
        // ((((h(pin)*31+h(confirm))*31+h(step))*31+h(error))*31)+h(isCompleted), where a null
        // error adds 0 and Boolean.hashCode gives 1231 for true and 1237 for false.
        int result = this.pinCode.hashCode() * 31;
        int withConfirmPinCode = (this.confirmPinCode.hashCode() + result) * 31;
        int withStep = (this.step.hashCode() + withConfirmPinCode) * 31;
        String str = this.error;
        int withError = (withStep + (str == null ? 0 : str.hashCode())) * 31;
        return Boolean.hashCode(this.isCompleted) + withError;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PinCodeSetupState(pinCode=");
        sb.append(this.pinCode);
        sb.append(", confirmPinCode=");
        sb.append(this.confirmPinCode);
        sb.append(", step=");
        sb.append(this.step);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", isCompleted=");
        return sb.append(this.isCompleted).append(")").toString();
    }
}
