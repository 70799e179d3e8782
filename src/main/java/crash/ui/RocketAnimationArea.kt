/*
 * Draws the crash game's play area as one full-screen layered Box. It starts with a gradient
 * background. Over it sit a top-left column with the round status and the player's own wins, and a
 * top-right column with the sound and vibration toggles and other players' wins. The rocket
 * animation and the state-dependent overlays are stacked on top. Every input comes in through the
 * constructor, and the only mutable value read is secondsLeft, which the caller owns and may
 * change between recompositions. Later children of the Box draw above earlier ones, so the joining
 * overlay, placed last, covers everything else.
 */
package crash.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.CrashRoundStatus
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

/**
 * Holds every input the screen needs. Each toggle has a nullable override and a default, and the
 * override wins whenever it is non-null. The click callbacks are passed straight to the buttons,
 * and the MediaPlayer is handed only to the other-players wins list.
 */
class RocketAnimationArea(
    private val palette: CasinoColors,
    private val state: CrashRoundStatus,
    private val roundStartMillis: Long?,
    private val roundDurationMillis: Long,
    private val countdownSeconds: Int?,
    private val context: Context,
    private val soundEnabled: Boolean,
    private val winAmount: BigDecimal?,
    private val showOverlay: Boolean,
    private val roundId: Long?,
    private val myWins: List<WinEntry>,
    private val round: Currency,
    private val otherWins: List<WinEntry>,
    private val soundOverride: Boolean?,
    private val soundDefault: Boolean,
    private val onSoundClick: () -> Unit,
    private val vibrationOverride: Boolean?,
    private val vibrationDefault: Boolean,
    private val onVibrationClick: () -> Unit,
    private val player: MediaPlayer?,
    private val secondsLeft: MutableState<Int>
) {
    /**
     * Making invoke an operator lets a built instance be called like a composable function,
     * reading the constructor values on each recomposition.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The gradient picks one of two three-stop colour lists from palette.isDark.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = if (palette.isDark) listOf(
                            Color(0xFF0A0A1A),
                            Color(0xFF1A1A2E),
                            Color(0xFF0D0D1A)
                        ) else listOf(
                            Color(0xFFF0F0F0),
                            Color(0xFFE8E8E8),
                            Color(0xFFF5F5F5)
                        )
                    )
                )
        ) {
            Column(
                modifier = Modifier.align(Alignment.TopStart).padding(all = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The status indicator is drawn in every round state, even when roundId is null.
                showRoundStatusIndicatorCompact(state, roundId, palette)

                // The header and list are composed only when there is at least one win, so the
                // "Your wins" label never appears over an empty list.
                if (!(myWins.isEmpty())) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = "Your wins",
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = palette.textSecondary,
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold)
                        )
                        showLastWinsVertical(myWins, round, palette)
                    }
                }
            }
            Column(
                modifier = Modifier.align(Alignment.TopEnd).padding(all = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Sound enable/disable button
                    val effectiveSound: Boolean = soundOverride ?: soundDefault
                    // An explicit false counts as an override too. For example, soundOverride =
                    // false and soundDefault = true give the muted glyph on a successGreen
                    // background, because the user made a choice.
                    val isOverridden: Boolean = soundOverride != null

                    IconButton(
                        onClick = onSoundClick,
                        modifier = Modifier
                            .size(40.dp)
                            .background(
                                color = (if (isOverridden) palette.successGreen else palette.cardBackground).copy(alpha = 0.8f),
                                shape = CircleShape
                            )
                    ) {
                        // One of two glyph strings is chosen by the resolved sound flag, not by
                        // the override flag.
                        Text(
                            text = if (effectiveSound) "\uD83D\uDD0A" else "\uD83D\uDD07",
                            style = MaterialTheme.typography.labelSmall
                        )
                    }

                    // Vibration enable/disable button
                    val effectiveVibration: Boolean = vibrationOverride ?: vibrationDefault
                    val isVibrationOverridden: Boolean = vibrationOverride != null
                    // The target is 1.1 when vibration is effectively on or overridden. With
                    // override false and default false, the override still yields 1.1. Only a null
                    // override with a false default settles at 1.0. A damping ratio of 0.5 makes
                    // the spring overshoot before it settles.
                    val vibrationIconScale: Float by animateFloatAsState(
                        targetValue = if (effectiveVibration || isVibrationOverridden) 1.1f else 1.0f,
                        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
                        label = "vibrationIconScale"
                    )

                    // The scale sits before background in the modifier chain, so the circle and
                    // its glyph are drawn enlarged together. Scaling is visual only, so the 40 dp
                    // layout slot and the spacing in the Row stay the same.
                    IconButton(
                        onClick = onVibrationClick,
                        modifier = Modifier
                            .size(40.dp)
                            .scale(vibrationIconScale)
                            .background(
                                color = (if (isVibrationOverridden) palette.successGreen else palette.cardBackground).copy(alpha = 0.8f),
                                shape = CircleShape
                            )
                    ) {
                        Text(
                            text = if (effectiveVibration) "\uD83D\uDCF3" else "\uD83D\uDCF4",
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }

                // As with the player's wins, the "Other" section is composed only for a non-empty
                // list.
                if (!(otherWins.isEmpty())) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = "Other",
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = palette.textSecondary,
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold)
                        )
                        // The default sound flag and the shared MediaPlayer are passed on,
                        // together with the same currency used for the player's own wins.
                        showOtherPlayersWinsVertical(otherWins, round, palette, soundDefault, player)
                    }
                }
            }
            // showRocketAnimation draws the rocket in every state and also returns the current
            // multiplier. It must run before showMultiplierDisplay, which consumes that value.
            val currentMultiplier = showRocketAnimation(
                state, palette, roundStartMillis, roundDurationMillis,
                Modifier.fillMaxSize()
            )
            // The countdown shows only when the round is Waiting and a countdown value exists.
            // When Waiting with a null countdown, only the rocket layer appears.
            if (state === CrashRoundStatus.Waiting && countdownSeconds != null) {
                showCountdownDisplay(countdownSeconds, palette, Modifier.fillMaxSize())
            }

            // The go display is composed on every recomposition while Running and receives the
            // context and soundEnabled flag along with the palette.
            if (state === CrashRoundStatus.Running) {
                showGoDisplay(palette, context, soundEnabled, Modifier.fillMaxSize())
            }

            // The multiplier panel appears in every state except Waiting, pinned to the bottom
            // centre. Reading secondsLeft.value here makes the Box recompose whenever the caller
            // updates it.
            if (state !== CrashRoundStatus.Waiting) {
                showMultiplierDisplay(
                    currentMultiplier,
                    winAmount,
                    state,
                    palette,
                    secondsLeft.value,
                    Modifier.align(Alignment.BottomCenter)
                )
            }

            // The milestone effect needs both a Running round and a positive secondsLeft, so a
            // value of zero or below hides it even mid-round.
            if (secondsLeft.value > 0 && state === CrashRoundStatus.Running) {
                showMilestoneEffect(
                    secondsLeft.value,
                    palette,
                    Modifier.fillMaxSize()
                )
            }

            // Black at 0.5 alpha dims, but does not hide, the layers beneath the spinner and the
            // joining message.
            if (showOverlay) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Black.copy(alpha = 0.5f)),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            color = palette.goldAccent,
                            strokeWidth = 4.dp
                        )

                        // The message names the round's currency through round.code.
                        Text(
                            text = "\uD83D\uDD04 Joining Crash round for ${round.code}...",
                            color = palette.textPrimary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }
}
