/*
 * Shows the localized save label in bold gold. The RowScope receiver means it can only be called
 * inside Row-scoped content, such as a button's content block.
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
fun RowScope.SaveButtonText(colors: CasinoColors) {
    Text(
        stringResource(R.string.withdraw_save),
        color = colors.goldAccent,
        fontWeight = FontWeight.Bold
    )
}
