/*
 * Maps the login state's error code to a localized string and draws it centered with 16dp padding.
 * Known codes resolve to string resources, and any other value is shown as it is.
 */
package app.login.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldedor.android.R

/**
 * Renders the login error message text, localizing known error codes.
 */
@Composable
internal fun LoginErrorText(
    state: State<LoginUiState>,
    color: Color,
) {
    // Reading state.value here recomposes the text whenever the error changes.
    val errorMessage = state.value.errorMessage
    // Unlisted codes fall through to the raw string. A null message throws at the !! here, so this
    // must be composed only while an error is set. The verification-required code reuses the
    // verification title as its text.
    val localizedMessage =
        when (errorMessage) {
            "ERROR_DEVICE_VERIFICATION_REQUIRED" -> stringResource(R.string.device_verification_title)
            "ERROR_INVALID_DEVICE_VERIFICATION_CODE" -> stringResource(R.string.error_invalid_device_verification_code)
            "ERROR_INVALID_OR_EXPIRED_CODE" -> stringResource(R.string.error_invalid_or_expired_code)
            "ERROR_TOO_MANY_REQUESTS" -> stringResource(R.string.error_too_many_requests)
            "ERROR_GAMBLING_NOT_AVAILABLE_IN_REGION" ->
                stringResource(R.string.error_gambling_not_available_in_region)
            "ERROR_INVALID_CREDENTIALS" -> stringResource(R.string.error_invalid_credentials)
            else -> errorMessage!!
        }
    Text(
        text = localizedMessage,
        modifier = Modifier.padding(16.dp),
        color = color,
        textAlign = TextAlign.Center,
    )
}
