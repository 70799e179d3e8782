/*
 * Draws a speaker icon showing whether sound is on, with an accessibility label and a tint taken
 * from the given palette.
 */
package roulette.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

internal class SoundToggleIcon(
    private val soundOn: Boolean,
    private val enabled: Boolean,
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke() {
        val icon = if (soundOn) Icons.AutoMirrored.Filled.VolumeUp
        else Icons.AutoMirrored.Filled.VolumeOff
        // The label names the opposite of the current state, e.g. when sound is on it reads as
        // turning sound off.
        val desc = stringResource(
            if (soundOn) R.string.a11y_sound_turn_off
            else R.string.a11y_sound_turn_on
        )
        // Order matters: enabled is checked before soundOn, so an enabled icon always takes the
        // card background tint whatever the sound state.
        val tint = when {
            enabled -> colors.cardBackground
            soundOn -> colors.textPrimary
            else -> colors.textSecondary
        }
        Icon(
            imageVector = icon,
            contentDescription = desc,
            tint = tint
        )
    }
}
