/*
 * Draws the vibration icon for a toggle. Its accessibility label names the action a tap would
 * take, and its tint depends first on selection and then on the current setting.
 */
package crash.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class VibrationToggleIcon(
    private val vibrationOn: Boolean,
    private val selected: Boolean,
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Vibration,
            contentDescription = if (vibrationOn) {
                stringResource(R.string.a11y_vibration_turn_off)
            } else {
                stringResource(R.string.a11y_vibration_turn_on)
            },
            tint = if (selected) {
                colors.cardBackground
            } else if (vibrationOn) {
                colors.textPrimary
            } else {
                colors.textSecondary
            }
        )
    }
}
