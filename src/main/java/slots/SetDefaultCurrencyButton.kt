/*
 * Text button that shows the localized set label in the gold accent color; tapping it only calls
 * onSetClick, so the caller makes any state change.
 */
package slots

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun SetDefaultCurrencyButton(
    onSetClick: () -> Unit,
    uiState: CasinoColors,
) {
    TextButton(onClick = onSetClick) {
        Text(
            text = stringResource(R.string.core_action_set),
            color = uiState.goldAccent,
        )
    }
}
