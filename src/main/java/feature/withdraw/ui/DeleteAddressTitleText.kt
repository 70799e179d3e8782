/*
 * Shows the localized delete-address title as bold text in the theme's primary text color. It
 * takes no state and no callbacks.
 */
package feature.withdraw.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun DeleteAddressTitleText(colors: CasinoColors) {
    Text(
        stringResource(R.string.withdraw_delete_address_title),
        color = colors.textPrimary,
        fontWeight = FontWeight.Bold
    )
}
