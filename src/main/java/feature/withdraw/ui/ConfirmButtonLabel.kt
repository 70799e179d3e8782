/*
 * Draws the bold confirm-button label from a string resource in the theme's gold accent color,
 * inside a row such as a button's content.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RowScope.ConfirmButtonLabel(colors: CasinoColors) {
    Text(text = stringResource(id = R.string.withdraw_confirm_button), color = colors.goldAccent, fontWeight = FontWeight.Bold)
}
