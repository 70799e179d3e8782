/*
 * Sealed QR-login state limited to the expired, already-used and generic error states.
 */
package feature.more;

public abstract sealed class VerificationErrorState extends QrLoginState permits ExpiredState, AlreadyUsedState, GenericErrorState {
}
