/*
 * Immutable login request carrying an email, a one-time code, an optional second-factor code, a
 * remember-me flag and an optional device verification code. The only constructor always sets
 * deviceId, fingerprint and geo to null. Those three fields are still compared in equals, mixed
 * into hashCode and printed by toString, in the same order in all three methods.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCodeRequest {
    public final String email;
    public final String code;
    public final String twoFactorCode;
    public final String deviceId;
    public final String fingerprint;
    public final String geo;
    public final boolean rememberMe;
    public final String deviceVerificationCode;

    public LoginCodeRequest(String email, String code, String twoFactorCode, boolean rememberMe, String deviceVerificationCode) {
        this.email = email;
        this.code = code;
        this.twoFactorCode = twoFactorCode;
        // These three are not taken from parameters, and because the fields are final they stay
        // null for the life of every instance built here.
        this.deviceId = null;
        this.fingerprint = null;
        this.geo = null;
        this.rememberMe = rememberMe;
        this.deviceVerificationCode = deviceVerificationCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginCodeRequest)) return false;
        LoginCodeRequest other = (LoginCodeRequest) o;
        if (!Intrinsics.areEqual(this.email, other.email)) return false;
        if (!Intrinsics.areEqual(code, other.code)) return false;
        if (!Intrinsics.areEqual(twoFactorCode, other.twoFactorCode)) return false;
        if (!Intrinsics.areEqual(deviceId, other.deviceId)) return false;
        if (!Intrinsics.areEqual(fingerprint, other.fingerprint)) return false;
        if (!Intrinsics.areEqual(geo, other.geo)) return false;
        if (rememberMe != other.rememberMe) return false;
        // deviceVerificationCode may be null, and null on both sides counts as equal.
        if (!Intrinsics.areEqual(deviceVerificationCode, other.deviceVerificationCode)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // email and code are dereferenced directly and must be non-null. The other strings are
        // null-checked and contribute 0 when absent.
        int i = email.hashCode() * 31;
        int codeHash = (code.hashCode() + i) * 31;
        String twoFactor = twoFactorCode;
        int i1 = (codeHash + (twoFactor == null ? 0 : twoFactor.hashCode())) * 31;
        String device = deviceId;
        int i2 = (i1 + (device == null ? 0 : device.hashCode())) * 31;
        String print = fingerprint;
        int i3 = (i2 + (print == null ? 0 : print.hashCode())) * 31;
        String location = geo;
        int i4 = (i3 + (location == null ? 0 : location.hashCode())) * 31;
        // Each null string still costs a multiply by 31. With every nullable string null, the hash
        // reduces to ((e*31 + c)*31^5 + B)*31, where e and c are the email and code hashes and B
        // is 1231 for rememberMe true or 1237 for false.
        int remember = (Boolean.hashCode(rememberMe) + i4) * 31;
        String verification = deviceVerificationCode;
        return remember + (verification != null ? verification.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LoginCodeRequest(email=");
        builder.append(email).append(", code=");
        builder.append(code).append(", twoFactorCode=");
        builder.append(twoFactorCode).append(", deviceId=");
        builder.append(deviceId).append(", fingerprint=");
        builder.append(fingerprint).append(", geo=");
        builder.append(geo).append(", rememberMe=");
        builder.append(rememberMe).append(", deviceVerificationCode=");
        return builder.append(deviceVerificationCode).append(")").toString();
    }
}
