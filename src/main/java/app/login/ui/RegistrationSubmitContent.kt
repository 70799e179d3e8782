/*
 * Supplies the content of the registration submit button as a composable lambda object for a
 * RowScope slot. It shows a small spinner in the card background color while registration or
 * verification is in progress. Otherwise it shows the bold submit label.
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
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

internal class RegistrationSubmitContent(
    private val colors: CasinoColors,
    private val uiState: State<RegistrationUiState>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: androidx.compose.foundation.layout.RowScope) {
        // Reading the State inside invoke ties this content to RegistrationUiState, so it
        // recomposes as soon as either progress flag changes.
        val state = this.uiState.value

        // Either flag alone is enough to show the spinner, so the label only returns once
        // isRegistering and isVerifying are both false.
        if (state.isRegistering || state.isVerifying) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = this.colors.cardBackground,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                stringResource(R.string.registration_submit),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
