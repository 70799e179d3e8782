/*
 * Immutable login request with email, password, an optional second-factor code, a remember-me flag
 * and an optional device verification code. Its single constructor always leaves deviceId,
 * fingerprint and geo null. Those fields are still compared in equals, mixed into hashCode and
 * printed by toString, so all three methods walk the same eight fields in the same order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest {
    public final String email;
    public final String password;
    public final String twoFactorCode;
    public final String deviceId;
    public final String fingerprint;
    public final String geo;
    public final boolean rememberMe;
    public final String deviceVerificationCode;

    public LoginRequest(String email, String password, String twoFactorCode, boolean rememberMe, String deviceVerificationCode) {
        this.email = email;
        this.password = password;
        this.twoFactorCode = twoFactorCode;
        // These are fixed to null rather than taken from a parameter. Because the fields are
        // final, no instance built here can carry a device id, fingerprint or geo.
        this.deviceId = null;
        this.fingerprint = null;
        this.geo = null;
        this.rememberMe = rememberMe;
        this.deviceVerificationCode = deviceVerificationCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginRequest)) return false;
        LoginRequest other = (LoginRequest) o;
        if (!Intrinsics.areEqual(this.email, other.email)) return false;
        if (!Intrinsics.areEqual(password, other.password)) return false;
        if (!Intrinsics.areEqual(twoFactorCode, other.twoFactorCode)) return false;
        if (!Intrinsics.areEqual(deviceId, other.deviceId)) return false;
        if (!Intrinsics.areEqual(fingerprint, other.fingerprint)) return false;
        if (!Intrinsics.areEqual(geo, other.geo)) return false;
        // rememberMe is a primitive compare, so it is checked directly rather than through
        // Intrinsics.areEqual.
        if (rememberMe != other.rememberMe) return false;
        if (!Intrinsics.areEqual(deviceVerificationCode, other.deviceVerificationCode)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // email and password are dereferenced and must be non-null. twoFactorCode, the three
        // device fields and deviceVerificationCode are null-checked and add 0 when missing.
        int i = email.hashCode() * 31;
        int passwordHash = (password.hashCode() + i) * 31;
        String twoFactor = twoFactorCode;
        int i1 = (passwordHash + (twoFactor == null ? 0 : twoFactor.hashCode())) * 31;
        String device = deviceId;
        int i2 = (i1 + (device == null ? 0 : device.hashCode())) * 31;
        String print = fingerprint;
        int i3 = (i2 + (print == null ? 0 : print.hashCode())) * 31;
        String location = geo;
        int i4 = (i3 + (location == null ? 0 : location.hashCode())) * 31;
        // With every nullable string null, the hash reduces to ((e*31 + p)*31^5 + B)*31, where e
        // and p are the email and password hashes and B is 1231 for rememberMe true or 1237 for
        // false.
        int remember = (Boolean.hashCode(rememberMe) + i4) * 31;
        String verification = deviceVerificationCode;
        return remember + (verification != null ? verification.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LoginRequest(email=");
        builder.append(email).append(", password=");
        builder.append(password).append(", twoFactorCode=");
        builder.append(twoFactorCode).append(", deviceId=");
        builder.append(deviceId).append(", fingerprint=");
        builder.append(fingerprint).append(", geo=");
        builder.append(geo).append(", rememberMe=");
        builder.append(rememberMe).append(", deviceVerificationCode=");
        return builder.append(deviceVerificationCode).append(")").toString();
    }
}
