/*
 * Renders the withdraw success title from a string resource, bold and centered, in the theme's
 * dark gold. It reads no state, so only the resource and colors affect it.
 */
package feature.withdraw.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun SuccessTitleContent(colors: CasinoColors) {
    Text(
        text = stringResource(R.string.withdraw_success_title),
        color = colors.goldDark,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
