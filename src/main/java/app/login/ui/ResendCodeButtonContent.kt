/*
 * Fills a resend-code button row with an 18dp spinner while a code request runs, and with the
 * resend label otherwise. Only the label uses enabled to choose between color and disabledColor;
 * the spinner always uses color.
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
import androidx.compose.ui.unit.dp
import com.soldedor.android.R

@Composable
internal fun RowScope.ResendCodeButtonContent(
    color: Color,
    enabled: Boolean,
    disabledColor: Color,
    uiState: State<LoginUiState>
) {
    if (uiState.value.isRequestingCode) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp,
            color = color
        )
    } else {
        // A countdown above zero is appended in parentheses: resendSeconds 42 gives the label plus
        // " (42)". Zero or a negative value adds nothing.
        val resendSuffix =
            if (uiState.value.resendSeconds > 0) " (${uiState.value.resendSeconds})" else ""
        Text(
            text = stringResource(R.string.login_resend_code) + resendSuffix,
            color = if (enabled) color else disabledColor
        )
    }
}
