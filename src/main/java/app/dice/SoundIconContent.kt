/*
 * Draws a speaker icon showing sound on or off, with a matching accessibility label and a tint set
 * by the enabled flag and the sound state.
 */
package app.dice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

/**
 * While sound is on the label uses the turn-off string, and while off it uses the turn-on string.
 */
@Composable
fun SoundIconContent(soundOn: Boolean, enabled: Boolean, colors: CasinoColors) {
    // Tint: card background when enabled, otherwise primary/secondary text depending on the sound state
    Icon(if (soundOn) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff, stringResource(if (soundOn) R.string.a11y_sound_turn_off
        else R.string.a11y_sound_turn_on), tint = if (enabled) colors.cardBackground
    else if (soundOn) colors.textPrimary else colors.textSecondary)
}
