/*
 * Abstract base extended by AlreadyUsedError, ExpiredError and GenericError; it adds no members to
 * AppContextHolder.
 */
package app.pincode;

import app.base.AppContextHolder;

public abstract class SessionError extends AppContextHolder {
}
