/*
 * Fieldless result type: every instance equals every other, hashes to the constant
 * Boolean.hashCode(true), which is 1231, and prints as success=true.
 */
package app.model;

public final class TotpVerifyResult {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TotpVerifyResult)) {
            return false;
        }
        ((TotpVerifyResult) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "TotpVerifyResult(success=true)";
    }
}
