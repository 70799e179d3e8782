/*
 * Draws the sound toggle icon, whose glyph, spoken label and tint all follow the sound and
 * highlight flags.
 */
package crash.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RocketSoundIconContent(
    soundEnabled: Boolean,
    highlighted: Boolean,
    colors: CasinoColors
) {
    // The label resource names the opposite state, so while sound is on it reads as turning sound
    // off.
    Icon(
        imageVector = if (soundEnabled) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff,
        contentDescription = stringResource(if (soundEnabled) R.string.a11y_sound_turn_off else R.string.a11y_sound_turn_on),
        tint = when {
            // Highlight comes first, so a highlighted icon uses cardBackground even when sound is
            // off.
            highlighted -> colors.cardBackground
            soundEnabled -> colors.textPrimary
            else -> colors.textSecondary
        }
    )
}
