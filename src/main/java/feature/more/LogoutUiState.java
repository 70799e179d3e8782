package feature.more;

/**
 * Where a logout from the More tab stands: IdleLogoutState, LoggingOutState, LogoutSuccessState or
 * LogoutErrorState.
 */
public abstract sealed class LogoutUiState permits IdleLogoutState, LoggingOutState, LogoutSuccessState, LogoutErrorState {
}
