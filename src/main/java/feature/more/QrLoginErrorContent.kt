/*
 * Shows the localized QR login error title as bold, centered text in the theme's danger red.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.soldedor.android.R
import theme.CasinoColors

/** Error state for QR login. */
@Composable
internal fun QrLoginErrorContent(colors: CasinoColors) {
    // The color comes from the passed CasinoColors rather than MaterialTheme, so the caller
    // supplies the palette.
    Text(
        text = stringResource(R.string.qr_login_error_title),
        color = colors.dangerRed,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
