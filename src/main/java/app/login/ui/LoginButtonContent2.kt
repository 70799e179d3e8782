/*
 * Fills a button row with either a progress spinner or the localized login label, choosing by the
 * isLoading flag of a shared LoginUiState holder.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R

internal class LoginButtonContent2(
    private val contentColor: Color,
    private val loginState: State<LoginUiState>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Reading loginState.value during composition subscribes this content to the state, so a
        // change to isLoading recomposes it and swaps the spinner and the label.
        if (loginState.value.isLoading) {
            // The 24dp spinner with a 2dp stroke uses the passed contentColor, while the label
            // below sets no colour and takes it from the surrounding content colour.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = contentColor,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = stringResource(R.string.login_button),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
