/*
 * Shows the localized QR login success title as bold, centered text in the primary text color.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun SuccessDialogTitle(colors: CasinoColors) {
    Text(
        stringResource(R.string.qr_login_success_title),
        fontWeight = FontWeight.Bold,
        color = colors.textPrimary,
        textAlign = TextAlign.Center,
    )
}
