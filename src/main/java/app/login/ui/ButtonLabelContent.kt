/*
 * Supplies the label of the send-code button. While a code request is in flight it draws a small
 * 24 dp spinner in place of the text. Otherwise it shows the bold send-code string.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

internal class ButtonLabelContent(
    private val isRequestingCode: Boolean,
    private val colors: CasinoColors,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        if (isRequestingCode) {
            // The spinner uses the card background colour, which is the colour EmailStepContent
            // gives the button content, so it stands out against the gold container.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = colors.cardBackground,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = stringResource(id = R.string.forgot_password_send_code),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
