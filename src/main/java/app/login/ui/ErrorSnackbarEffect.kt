/*
 * Shows a snackbar whenever the login state's error code changes. Known codes become the localized
 * messages the caller passes in, and unknown codes are shown as they are.
 */
package app.login.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
internal fun ErrorSnackbarEffect(
	uiState: State<LoginUiState>,
	expiredCodeMessage: String,
	invalidCredentialsMessage: String,
	invalidDeviceCodeMessage: String,
	tooManyRequestsMessage: String,
	gamblingNotAvailableInRegionMessage: String,
	snackbarHostState: SnackbarHostState,
) {
	// Keyed on the error code, so the effect restarts only when the code changes. A new code
	// cancels a snackbar that is still showing.
	LaunchedEffect(uiState.value.errorMessage) {
		val error = uiState.value.errorMessage
		// A null code and the device-verification-required code never produce a snackbar.
		if (error != null && error != "ERROR_DEVICE_VERIFICATION_REQUIRED") {
			val displayError = when (error) {
				"ERROR_INVALID_OR_EXPIRED_CODE" -> expiredCodeMessage
				"ERROR_TOO_MANY_REQUESTS" -> tooManyRequestsMessage
				"ERROR_GAMBLING_NOT_AVAILABLE_IN_REGION" -> gamblingNotAvailableInRegionMessage
				"ERROR_INVALID_CREDENTIALS" -> invalidCredentialsMessage
				"ERROR_INVALID_DEVICE_VERIFICATION_CODE" -> invalidDeviceCodeMessage
				else -> error
			}
			snackbarHostState.showSnackbar(displayError)
		}
	}
}
