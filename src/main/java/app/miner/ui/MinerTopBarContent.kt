/*
 * Draws the miner screen's top bar: a back button and bold title on the left, and a cluster of
 * circular action buttons on the right. All displayed state arrives as parameters and every click
 * goes straight to a callback, so the only state kept here is the vibration button's scale
 * animation. The toggle and vibration buttons each merge a nullable override with a stored flag. A
 * non-null override decides the shown value and also switches that button's background to the
 * accent color.
 */
package app.miner.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Composable
fun MinerTopBarContent(
    padding: PaddingValues,
    onBackClick: () -> Unit,
    colors: CasinoColors,
    enabledOverride: Boolean?,
    enabled: Boolean,
    onToggleClick: () -> Unit,
    onSettingsClick: () -> Unit,
    vibrationOverride: Boolean?,
    vibrationEnabled: Boolean,
    onVibrationClick: () -> Unit,
    onExitClick: () -> Unit
) {
    // Top padding adds 8dp to the caller's top inset so the bar clears whatever the caller
    // reserves above it; for example, a 24dp inset puts the content 32dp down.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 8.dp,
                top = padding.calculateTopPadding() + 8.dp,
                end = 8.dp,
                bottom = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button has no size or background of its own, so it keeps IconButton's
            // default look and just forwards the tap to onBackClick.
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null,
                    tint = colors.textPrimary
                )
            }
            Text(
                text = "Miner",
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
            )
        }
        // The weighted spacer takes all leftover width, which pushes the action row against the
        // right edge.
        Spacer(Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An override, when present, takes precedence over the stored setting and is highlighted.
            val isEnabled = enabledOverride ?: enabled
            // Being overridden is tracked apart from the value because it changes the background
            // and keeps the icon fully opaque. For example, override false with enabled true gives
            // isEnabled false but an accent background at alpha 1.
            val isEnabledOverridden = enabledOverride != null
            IconButton(
                onClick = onToggleClick,
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        (if (isEnabledOverridden) colors.accent else colors.surface).copy(alpha = 0.8f),
                        CircleShape
                    )
            ) {
                // The icon drops to half alpha only when the effective value is off and no
                // override is set.
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null,
                    tint = colors.textPrimary.copy(alpha = if (isEnabled || isEnabledOverridden) 1f else 0.5f)
                )
            }
            IconButton(
                onClick = onSettingsClick,
                modifier = Modifier
                    .size(40.dp)
                    .background(colors.surface.copy(alpha = 0.8f), CircleShape)
            ) {
                Icon(
                    imageVector = Icons.Filled.Settings,
                    contentDescription = null,
                    tint = colors.textPrimary
                )
            }
            // This follows the same override-over-stored-flag rule as the toggle button.
            val isVibrationOn = vibrationOverride ?: vibrationEnabled
            val isVibrationOverridden = vibrationOverride != null
            // The target scale is 1.0 only when vibration is effectively off and not overridden,
            // otherwise 1.1. A damping ratio of 0.5 lets the spring overshoot before settling, so
            // each change gives a visible pop.
            val vibrationIconScale by animateFloatAsState(
                targetValue = if (!isVibrationOn && !isVibrationOverridden) 1.0f else 1.1f,
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
                label = "vibrationIconScale"
            )
            // The scale is a draw-time transform, so it enlarges both the circle and the icon
            // without changing the 40dp layout size or shifting the neighbouring buttons.
            IconButton(
                onClick = onVibrationClick,
                modifier = Modifier
                    .size(40.dp)
                    .scale(vibrationIconScale)
                    .background(
                        (if (isVibrationOverridden) colors.accent else colors.surface).copy(alpha = 0.8f),
                        CircleShape
                    )
            ) {
                Icon(
                    imageVector = Icons.Filled.Notifications,
                    contentDescription = null,
                    tint = colors.textPrimary.copy(alpha = if (isVibrationOn || isVibrationOverridden) 1f else 0.5f)
                )
            }
            // Like the back button, exit uses the default IconButton size with no circular
            // background.
            IconButton(onClick = onExitClick) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = colors.textPrimary
                )
            }
        }
    }
}
