package feature.more;

/**
 * Where a QR login stands. Its states are the singletons beside it: IdleState, ProcessingState,
 * SuccessState, AuthRequiredState and the VerificationErrorState kinds (ExpiredState,
 * AlreadyUsedState, GenericErrorState).
 */
public abstract sealed class QrLoginState permits IdleState, ProcessingState, SuccessState, AuthRequiredState, VerificationErrorState {
}
