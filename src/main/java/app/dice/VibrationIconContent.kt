/*
 * Draws a vibration icon whose accessibility label and tint follow the vibration state and an
 * enabled flag.
 */
package app.dice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

/**
 * The icon itself never changes; only the label and tint react, the label using the turn-off
 * string while vibration is on.
 */
@Composable
fun VibrationIconContent(vibrationOn: Boolean, enabled: Boolean, colors: CasinoColors) {
    // Tint: card background when enabled, otherwise primary/secondary text depending on the vibration state
    Icon(Icons.Default.Vibration, stringResource(if (vibrationOn) R.string.a11y_vibration_turn_off
        else R.string.a11y_vibration_turn_on), tint = if (enabled) colors.cardBackground
    else if (vibrationOn) colors.textPrimary else colors.textSecondary)
}
