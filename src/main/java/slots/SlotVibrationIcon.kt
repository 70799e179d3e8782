/*
 * Draws the vibration icon, labelled with the action a tap would take and tinted by state.
 */
package slots

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.soldedor.android.R

import theme.CasinoColors

@Composable
internal fun SlotVibrationIcon(enabled: Boolean, busy: Boolean, c: CasinoColors) {
    Icon(
        imageVector = Icons.Default.Vibration,
        contentDescription = stringResource(if (enabled) R.string.a11y_vibration_turn_off else R.string.a11y_vibration_turn_on),
        tint = when {
            // Busy is checked first, so a busy icon gets the card background tint whether or not
            // it is enabled.
            busy -> c.cardBackground
            enabled -> c.textPrimary
            else -> c.textSecondary
        }
    )
}
