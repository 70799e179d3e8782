/*
 * Shows the vibration icon, whose accessibility label names the action a tap would take: turn off
 * when vibration is on, and turn on otherwise.
 */
package roulette.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

internal class VibrationToggleIcon(
    private val isVibrationOn: Boolean,
    private val isHighlighted: Boolean,
    private val colors: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Vibration,
            contentDescription = stringResource(if (isVibrationOn) R.string.a11y_vibration_turn_off else R.string.a11y_vibration_turn_on),
            tint = when {
                // Highlighting takes precedence over the on/off state, and only an icon that is
                // not highlighted shows by its tint whether vibration is on (primary) or off
                // (secondary).
                isHighlighted -> colors.cardBackground
                isVibrationOn -> colors.textPrimary
                else -> colors.textSecondary
            }
        )
    }
}
