package app.errors;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Exception carrying a numeric error code.
 */
public final class ErrorCodeException extends Exception {

  public final int errorCode;

  /**
   * Creates an exception containing the provided error code.
   *
   * @param message The message for the exception.
   * @param errorCode The error code for the exception.
   */
  public ErrorCodeException(String message, int errorCode) {
    super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
    this.errorCode = errorCode;
  }

  public ErrorCodeException(String message, Exception cause) {
    super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
    // A wrapped cause always gets error code 13.
    this.errorCode = 13;
  }
}
