/*
 * Shows a vibration icon whose content description and tint depend on whether vibration is off and
 * whether the item is selected.
 */
package app.miner.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class MinerVibrationIcon(
    private val vibrationOff: Boolean,
    private val selected: Boolean,
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke() {
        // The description depends only on vibrationOff, never on selection.
        val description = if (vibrationOff) stringResource(R.string.miner_vibration_off) else stringResource(R.string.miner_vibration_on)
        Icon(
            Icons.Default.Vibration,
            description,
            tint = when {
                // Selection is checked first, so selected with vibration off still gets
                // cardBackground; unselected with vibration off gets textPrimary, and unselected
                // with vibration on gets textSecondary.
                selected -> colors.cardBackground
                vibrationOff -> colors.textPrimary
                else -> colors.textSecondary
            }
        )
    }
}
