/*
 * Immutable value for the PIN lock screen: the entered PIN, an optional error message and an
 * attempts count. The constructor rejects only a null PIN. withPinCode is the one transition shown
 * here, and equals, hashCode and toString cover all three fields, with a null error allowed.
 */
package app.pincode;

import kotlin.jvm.internal.Intrinsics;


public final class PinCodeLockState {
    public final String pinCode;
    public final String error;
    public final int attempts;

    public PinCodeLockState(String pinCode, String error, int attempts) {
        Intrinsics.checkNotNullParameter(pinCode, "pinCode");
        this.pinCode = pinCode;
        this.error = error;
        this.attempts = attempts;
    }

    // Replaces the pin code, clears the error and keeps the attempts.
    public static PinCodeLockState withPinCode(PinCodeLockState pinCodeLockState, String pinCode) {
        // The original is read before any null check, so a null state throws here.
        int attempts = pinCodeLockState.attempts;
        pinCodeLockState.getClass();
        // The new PIN goes through the constructor's null check, so passing null for pinCode
        // throws there.
        return new PinCodeLockState(pinCode, null, attempts);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PinCodeLockState)) {
            return false;
        }
        PinCodeLockState pinCodeLockState = (PinCodeLockState) other;
        if (!Intrinsics.areEqual(this.pinCode, pinCodeLockState.pinCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, pinCodeLockState.error)) {
            return false;
        }
        return this.attempts == pinCodeLockState.attempts;
    }

    @Override
    public final int hashCode() {
        // Folds as (h(pin)*31 + h(error))*31 + attempts, since Integer.hashCode returns the value
        // itself and a null error counts as 0; e.g. attempts 3 adds exactly 3.
        int result = this.pinCode.hashCode() * 31;
        String str = this.error;
        return Integer.hashCode(this.attempts) + ((result + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PinCodeLockState(pinCode=");
        sb.append(this.pinCode);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", attempts=");
        return sb.append(this.attempts).append(")").toString();
    }
}
