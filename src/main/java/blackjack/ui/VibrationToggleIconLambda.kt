/*
 * Draws the vibration toggle icon. The glyph is the same in both states, so the state shows only
 * in the tint and the accessibility label. The label names the action a tap would perform.
 */
package blackjack.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import theme.CasinoColors

class VibrationToggleIconLambda(
    private val vibrationOn: Boolean,
    private val enabled: Boolean,
    private val colors: CasinoColors
) {

    @Composable
    operator fun invoke() {
        val icon = Icons.Default.Vibration
        // When vibration is on, the label reads as turning it off, and when it is off, as turning
        // it on.
        val description = stringResource(
            if (vibrationOn) R.string.a11y_vibration_turn_off else R.string.a11y_vibration_turn_on
        )
        Icon(
            imageVector = icon,
            contentDescription = description,
            tint = when {
                // When enabled is true, the tint is cardBackground. Otherwise vibrationOn picks
                // textPrimary, or textSecondary when it is false.
                enabled -> colors.cardBackground
                vibrationOn -> colors.textPrimary
                else -> colors.textSecondary
            }
        )
    }
}
