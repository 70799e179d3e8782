/*
 * Shows the withdrawal confirmation title in bold, using the theme's primary text color and the
 * withdraw_confirm_title string resource.
 */
package feature.withdraw.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun WithdrawTitleContent(colors: CasinoColors) {
    Text(
        text = stringResource(R.string.withdraw_confirm_title),
        color = colors.textPrimary,
        fontWeight = FontWeight.Bold,
    )
}
