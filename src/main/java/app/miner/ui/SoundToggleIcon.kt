/*
 * Draws a volume-up or volume-off icon from soundEnabled, with the content description string
 * chosen the opposite way round (miner_sound_off while sound is on).
 */
package app.miner.ui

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
    soundEnabled: Boolean,
    isDarkTheme: Boolean,
    colors: CasinoColors,
) {
    val icon = if (soundEnabled) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff
    Icon(
        imageVector = icon,
        contentDescription = stringResource(if (soundEnabled) R.string.miner_sound_off else R.string.miner_sound_on),
        tint =
            if (isDarkTheme) {
                // In dark theme the tint is the card background whatever soundEnabled is; only
                // light theme tells the states apart by tint.
                colors.cardBackground
            } else if (soundEnabled) {
                colors.textPrimary
            } else {
                colors.textSecondary
            },
    )
}
