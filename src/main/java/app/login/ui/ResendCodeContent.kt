/*
 * Fills a row with either an 18dp gold spinner while a resend is loading, or the localized resend
 * label with a count suffix and a colour that depends on enabled.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

internal class ResendCodeContent(
    private val loading: Boolean,
    private val colors: CasinoColors,
    private val resendCount: Int,
    private val enabled: Boolean,
) {
    @Composable
    operator fun RowScope.invoke() {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = colors.goldAccent,
                strokeWidth = 2.dp,
            )
        } else {
            // A positive resendCount is appended in parentheses, so 2 gives the label followed by
            // " (2)"; zero or a negative count adds nothing.
            val countSuffix =
                if (resendCount > 0) {
                    " ($resendCount)"
                } else {
                    ""
                }
            Text(
                text = stringResource(R.string.login_resend_code) + countSuffix,
                color = if (enabled) colors.goldAccent else colors.textMuted,
            )
        }
    }
}
