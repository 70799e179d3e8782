/*
 * Immutable value holding the inputs of a PIN change: the current, new and confirm PIN strings,
 * the current step and an optional error message. The constructor rejects null for every field
 * except error. copy builds a changed instance by taking each field either from an original or
 * from an argument, and equals, hashCode and toString cover all five fields, with a null error
 * allowed in each.
 */
package app.pincode;

import kotlin.jvm.internal.Intrinsics;


public final class PinCodeChangeState {
    public final String currentPinCode;
    public final String newPinCode;
    public final String confirmPinCode;
    public final PinCodeChangeStep step;
    public final String error;

    public PinCodeChangeState(String currentPinCode, String newPinCode, String confirmPinCode, PinCodeChangeStep step, String error) {
        Intrinsics.checkNotNullParameter(currentPinCode, "currentPinCode");
        Intrinsics.checkNotNullParameter(newPinCode, "newPinCode");
        Intrinsics.checkNotNullParameter(confirmPinCode, "confirmPinCode");
        Intrinsics.checkNotNullParameter(step, "step");
        this.currentPinCode = currentPinCode;
        this.newPinCode = newPinCode;
        this.confirmPinCode = confirmPinCode;
        this.step = step;
        this.error = error;
    }

    // Each set bit of mask keeps the original's value for that field.
    public static PinCodeChangeState copy(PinCodeChangeState pinCodeChangeState, String currentPinCode, String newPinCode, String confirmPinCode, PinCodeChangeStep pinCodeChangeStep, String error, int mask) {
        // Bit 1 keeps the current PIN, 2 the new PIN, 4 the confirm PIN, 8 the step and 16 the
        // error; a clear bit takes the argument instead. For example mask 27 (1+2+8+16) keeps
        // everything but confirmPinCode, which then comes from the confirmPinCode argument.
        String resolvedCurrentPinCode;
        if ((mask & 1) != 0) {
            resolvedCurrentPinCode = pinCodeChangeState.currentPinCode;
        } else {
            resolvedCurrentPinCode = currentPinCode;
        }
        if ((mask & 2) != 0) {
            newPinCode = pinCodeChangeState.newPinCode;
        }
        if ((mask & 4) != 0) {
            confirmPinCode = pinCodeChangeState.confirmPinCode;
        }
        if ((mask & 8) != 0) {
            pinCodeChangeStep = pinCodeChangeState.step;
        }
        if ((mask & 16) != 0) {
            error = pinCodeChangeState.error;
        }
        pinCodeChangeState.getClass();
        // Values taken from arguments are checked here, so passing null for a PIN or the step
        // whose bit is clear throws; error has no check and may be null.
        Intrinsics.checkNotNullParameter(resolvedCurrentPinCode, "currentPinCode");
        Intrinsics.checkNotNullParameter(newPinCode, "newPinCode");
        Intrinsics.checkNotNullParameter(confirmPinCode, "confirmPinCode");
        Intrinsics.checkNotNullParameter(pinCodeChangeStep, "step");
        return new PinCodeChangeState(resolvedCurrentPinCode, newPinCode, confirmPinCode, pinCodeChangeStep, error);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PinCodeChangeState)) {
            return false;
        }
        PinCodeChangeState pinCodeChangeState = (PinCodeChangeState) other;
        if (!Intrinsics.areEqual(this.currentPinCode, pinCodeChangeState.currentPinCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newPinCode, pinCodeChangeState.newPinCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmPinCode, pinCodeChangeState.confirmPinCode)) {
            return false;
        }
        // The step is compared by identity with !=, while the strings use value equality.
        if (this.step != pinCodeChangeState.step) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, pinCodeChangeState.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fold with multiplier 31 in declaration order:
        // (((h(current)*31+h(new))*31+h(confirm))*31+h(step))*31+h(error), where a null error adds
        // 0 and int overflow simply wraps.
        int result = this.currentPinCode.hashCode() * 31;
        int withNewPinCode = (this.newPinCode.hashCode() + result) * 31;
        int withConfirmPinCode = (this.confirmPinCode.hashCode() + withNewPinCode) * 31;
        int withStep = (this.step.hashCode() + withConfirmPinCode) * 31;
        String str = this.error;
        return withStep + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PinCodeChangeState(currentPinCode=");
        sb.append(this.currentPinCode);
        sb.append(", newPinCode=");
        sb.append(this.newPinCode);
        sb.append(", confirmPinCode=");
        sb.append(this.confirmPinCode);
        sb.append(", step=");
        sb.append(this.step);
        sb.append(", error=");
        return sb.append(this.error).append(")").toString();
    }
}
