/*
 * Draws the refresh-status label for a button's RowScope content slot, in the theme's gold accent
 * at 80 percent opacity, which dims it relative to full-gold text.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

// Label of the two-factor refresh status button.
internal class TwoFactorRefreshText(
    private val theme: CasinoColors,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            stringResource(R.string.two_factor_refresh_status),
            color = theme.goldAccent.copy(alpha = 0.8f),
        )
    }
}
