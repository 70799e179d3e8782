/*
 * Sets the session gate state from the stored access token first, falls back to a refresh-token
 * exchange, and ends at loggedOut when neither succeeds.
 */
package app.nav

import com.soldedor.android.app.SessionGateViewModel

suspend fun SessionRefreshEffect(viewModel: SessionGateViewModel) {
    val validAccess = viewModel.tokenStore.isAccessTokenValid()
    if (validAccess) {
        viewModel._state.value = SessionGateState.loggedIn
        return
    }
    val refreshToken = viewModel.tokenStore.currentToken.value?.refreshToken
    // A null or blank refresh token skips the refresh call.
    if (refreshToken.isNullOrBlank()) {
        viewModel._state.value = SessionGateState.loggedOut
        return
    }
    val result = viewModel.refreshSession(refreshToken)
    viewModel._state.value = if (result.isFailure) SessionGateState.loggedOut else SessionGateState.loggedIn
}
