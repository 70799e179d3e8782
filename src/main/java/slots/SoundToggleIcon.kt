/*
 * Shows a speaker icon that reflects whether sound is on, with a description that names the action
 * a tap would take.
 */
package slots

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun SoundToggleIcon(
    soundOn: Boolean,
    enabled: Boolean,
    theme: CasinoColors,
) {
    // When enabled is true the tint is cardBackground whatever soundOn is; otherwise sound on uses
    // textPrimary and sound off uses textSecondary.
    Icon(
        imageVector = if (soundOn) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff,
        contentDescription =
            if (soundOn) {
                stringResource(R.string.a11y_sound_turn_off)
            } else {
                stringResource(R.string.a11y_sound_turn_on)
            },
        tint = if (enabled) theme.cardBackground else if (soundOn) theme.textPrimary else theme.textSecondary,
    )
}
