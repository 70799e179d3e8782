/*
 * Draws the sound toggle icon. The speaker icon shows the current state, while the accessibility
 * label names what a tap would do. The tint gives enabled first say, then soundOn.
 */
package blackjack.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import theme.CasinoColors

class SoundToggleIconLambda(
    private val soundOn: Boolean,
    private val enabled: Boolean,
    private val colors: CasinoColors
) {

    @Composable
    operator fun invoke() {
        // Sound on shows the speaker with waves, and sound off shows the muted speaker.
        val icon = when {
            soundOn -> Icons.AutoMirrored.Filled.VolumeUp
            else -> Icons.AutoMirrored.Filled.VolumeOff
        }
        // The label is the inverse of the state: when sound is on it reads as the turn-off action.
        val description = stringResource(
            if (soundOn) R.string.a11y_sound_turn_off else R.string.a11y_sound_turn_on
        )
        Icon(
            icon,
            contentDescription = description,
            tint = when {
                // When enabled is true, the tint is cardBackground whatever soundOn is. For
                // example, enabled=false with soundOn=true gives textPrimary, and enabled=false
                // with soundOn=false gives textSecondary.
                enabled -> colors.cardBackground
                soundOn -> colors.textPrimary
                else -> colors.textSecondary
            }
        )
    }
}
