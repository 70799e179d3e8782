/*
 * Draws the localized done label in bold, gold accent colour. It is declared on RowScope, so it
 * can only be called inside a row content slot such as a button's.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Success dialog button content.
 */
@Composable
internal fun RowScope.SuccessDoneText(colors: CasinoColors) {
    Text(
        text = stringResource(R.string.withdraw_done),
        color = colors.goldAccent,
        fontWeight = FontWeight.Bold
    )
}
