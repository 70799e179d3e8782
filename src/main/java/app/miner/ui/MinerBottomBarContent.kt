/*
 * Renders a full-width row of miner statistics. Each entry goes through showStatItem with a
 * localized label, the count converted to text, and the shared theme. SpaceEvenly spreads the
 * entries across the width, so adding or hiding one re-spaces the rest.
 */
package app.miner.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import app.miner.ui.StatItem as showStatItem
import theme.CasinoColors

@Composable
fun showMinerBottomBar(
    tapCount: Int,
    perfectCount: Int,
    veinCount: Int,
    shieldCount: Int,
    theme: CasinoColors
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        showStatItem(stringResource(R.string.miner_stat_taps), tapCount.toString(), theme)
        showStatItem(stringResource(R.string.miner_stat_perfect), perfectCount.toString(), theme)
        showStatItem(stringResource(R.string.miner_stat_veins), veinCount.toString(), theme)
        // The shield entry appears only when shieldCount is positive. At zero or below, the row
        // holds three entries instead of four.
        if (shieldCount > 0) {
            showStatItem("🛡️", shieldCount.toString(), theme, isHighlighted = true)
        }
    }
}
