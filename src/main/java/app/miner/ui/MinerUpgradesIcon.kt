/*
 * Shows the Settings icon tinted with the gold accent, with the miner_upgrades string as its
 * content description for accessibility services.
 */
package app.miner.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class MinerUpgradesIcon(
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Settings,
            stringResource(R.string.miner_upgrades),
            tint = colors.goldAccent
        )
    }
}
