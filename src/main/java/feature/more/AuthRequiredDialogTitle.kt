/*
 * Draws one centered, bold line of text from the qr_login_auth_required_title string resource in
 * the palette's textPrimary color, as an object usable wherever a no-argument composable lambda is
 * expected.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.soldedor.android.R
import theme.CasinoColors

internal class AuthRequiredDialogTitle(
    private val colors: CasinoColors,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(R.string.qr_login_auth_required_title),
            color = colors.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
