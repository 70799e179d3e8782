/*
 * Renders the content of the registration get-code button. While a code request is running it
 * shows a small gold spinner. Otherwise it shows the get-code label, with a countdown added while
 * resending is still blocked.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RowScope.RegistrationSubmitLabel(
    colors: CasinoColors,
    uiState: State<RegistrationUiState>,
) {
    // The spinner takes priority, so no countdown is shown during a request.
    if (uiState.value.isRequestingCode) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = colors.goldAccent,
            strokeWidth = 2.dp,
        )
    } else {
        Text(
            text = if (uiState.value.resendSeconds > 0) {
                "${stringResource(R.string.registration_get_code)} (${uiState.value.resendSeconds})"
            } else {
                stringResource(R.string.registration_get_code)
            },
            fontWeight = FontWeight.Medium,
        )
    }
}
