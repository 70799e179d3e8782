/*
 * Shows the registration state's error message centered in dangerRed, translating only the
 * region-restriction code into a localized string.
 */
package app.login.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Renders the registration error text, localizing the region-restriction error code.
 */
@Composable
internal fun RegionErrorText(
    state: State<RegistrationUiState>,
    colors: CasinoColors,
) {
    val errorMessage = state.value.errorMessage
    // Any other code is shown unchanged, so a value such as ERROR_INVALID_CREDENTIALS appears
    // verbatim. A null message throws at the !! here, so this must be composed only while an error
    // is set.
    val localizedMessage =
        when (errorMessage) {
            "ERROR_GAMBLING_NOT_AVAILABLE_IN_REGION" ->
                stringResource(R.string.error_gambling_not_available_in_region)
            else -> errorMessage!!
        }
    Text(
        text = localizedMessage,
        modifier = Modifier.padding(16.dp),
        color = colors.dangerRed,
        textAlign = TextAlign.Center,
    )
}
