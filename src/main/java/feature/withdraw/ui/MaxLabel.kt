/*
 * Draws the localized withdraw max label in the theme's gold accent, using the labelLarge style
 * made bold; like CancelButtonLabel, it takes a row scope so it can sit in row content.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import theme.CasinoColors
import com.soldedor.android.R

class MaxLabel(
    val colors: CasinoColors
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = stringResource(R.string.withdraw_max),
            color = colors.goldAccent,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
        )
    }
}
