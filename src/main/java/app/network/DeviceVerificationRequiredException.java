package app.network;

/**
 * The server refused a login from a device it doesn't know until the code it mailed is sent with
 * it (a 403 whose problem error is "device_verification_required"). maskedEmail and deviceName
 * come from the problem and may be null.
 */
public final class DeviceVerificationRequiredException extends Exception {

    public final String maskedEmail;
    public final String deviceName;

    public DeviceVerificationRequiredException(String message, String maskedEmail, String deviceName) {
        super(message);
        this.maskedEmail = maskedEmail;
        this.deviceName = deviceName;
    }
}
