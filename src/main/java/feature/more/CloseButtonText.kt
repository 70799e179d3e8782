/*
 * Shows the localized close label in the theme's gold accent at semi-bold weight, as a RowScope
 * extension so it can sit inside a button's content row.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RowScope.CloseButtonText(colors: CasinoColors) {
    Text(
            text = stringResource(R.string.action_close),
            color = colors.goldAccent,
            fontWeight = FontWeight.SemiBold
    )
}
