package feature.more;

/**
 * Common parent of AlreadyUsedState, ExpiredState and GenericErrorState under QrLoginState.
 */
public abstract class VerificationErrorState extends QrLoginState {
}
