package app.network;

/**
 * The server refused a login until a two-factor code is sent with it (a 403 whose problem error
 * is "mfa_required"). The message is the server's.
 */
public final class MfaRequiredException extends Exception {

    public MfaRequiredException(String message) {
        super(message);
    }
}
