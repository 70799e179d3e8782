/*
 * Shows the localised QR login success message as centred text in the palette's secondary text
 * colour.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun SuccessMessageText(colors: CasinoColors) {
    Text(
        text = stringResource(R.string.qr_login_success_message),
        color = colors.textSecondary,
        textAlign = TextAlign.Center
    )
}
