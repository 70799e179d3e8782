/*
 * Immutable pair of a TOTP secret and its otpauth URL string, both required non-null, with equals
 * and hashCode over the two strings.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class TotpSetup {
    public final String secret;
    public final String otpAuthUrl;

    /**
     * Rejects a null secret or URL through the Kotlin intrinsics check before any field is set.
     */
    public TotpSetup(String secret, String otpAuthUrl) {
        Intrinsics.checkNotNullParameter(secret, "secret");
        Intrinsics.checkNotNullParameter(otpAuthUrl, "otpAuthUrl");
        this.secret = secret;
        this.otpAuthUrl = otpAuthUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TotpSetup)) {
            return false;
        }
        TotpSetup totpSetup = (TotpSetup) obj;
        if (Intrinsics.areEqual(this.secret, totpSetup.secret) && Intrinsics.areEqual(this.otpAuthUrl, totpSetup.otpAuthUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes secret.hashCode() * 31 + otpAuthUrl.hashCode(); the constructor checks
        // guarantee both fields are non-null.
        return this.otpAuthUrl.hashCode() + (this.secret.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TotpSetup(secret=" + this.secret + ", otpAuthUrl=" + this.otpAuthUrl + ")";
    }
}
