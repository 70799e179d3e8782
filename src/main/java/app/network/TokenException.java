/*
 * Exception that keeps an error code and an error description as strings beside its message.
 */
package app.network;

public final class TokenException extends Exception {

    public final String errorCode;
    public final String errorDescription;

    public TokenException(String message, String errorCode, String errorDescription) {
        super(message);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }
}
