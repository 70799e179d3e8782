/*
 * Shows the text of the qr_login_auth_required_message string resource as centered dialog body
 * content, tinted with the palette's secondary text color.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun AuthRequiredDialogContent(colors: CasinoColors) {
    Text(
        text = stringResource(R.string.qr_login_auth_required_message),
        color = colors.textSecondary,
        textAlign = TextAlign.Center
    )
}
