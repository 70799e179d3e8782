package roulette.ui

import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.delay

/**
 * Runs the spin animation: handle press with multiple slam-backs
 * and spin sound.
 */
suspend fun SpinAnimation(
    spinPlayer: MediaPlayer?,
    pressAnimation: Animatable<Float, AnimationVector1D>,
    stopPlayer: MediaPlayer?,
    viewModel: RouletteViewModel,
    uiState: State<RouletteUiState>,
    resultVisible: MutableState<Boolean>,
) {
    // Waits 6.5 s before any sound or handle motion; uninterrupted, the whole sequence lasts about
    // 10.4 s.
    delay(6500L)

    // Start spin sound
    if (uiState.value.soundEnabled) {
        // Rewind first so a replayed spin sound starts from the beginning.
        spinPlayer?.seekTo(0)
        spinPlayer?.start()
    }

    // Release handle — slams back and forth
    // Each hit is WEAKER as energy dissipates
    // Press down — hard slam
    pressAnimation.animateTo(0.60f, tween(220, easing = LinearEasing))
    // Each rebound peak is lower than the last (0.92, 0.80, 0.65, 0.48, 0.30, 0.16), so the handle
    // loses height every cycle.
    pressAnimation.animateTo(0.92f, tween(200, easing = EaseOutCubic))
    delay(120L)

    // Slam 1 — medium stroke
    pressAnimation.animateTo(0.50f, tween(200, easing = LinearEasing))
    pressAnimation.animateTo(0.80f, tween(180, easing = EaseOutCubic))
    delay(100L)

    // Slam 2 — shorter stroke
    pressAnimation.animateTo(0.35f, tween(180, easing = LinearEasing))
    pressAnimation.animateTo(0.65f, tween(150, easing = EaseOutCubic))
    delay(80L)

    // Slam 3 — quick stroke
    pressAnimation.animateTo(0.22f, tween(160, easing = LinearEasing))
    pressAnimation.animateTo(0.48f, tween(130, easing = EaseOutCubic))

    // Play stop sound
    if (uiState.value.soundEnabled) {
        // soundEnabled is read again here, so toggling sound mid-spin decides whether this playback
        // runs.
        stopPlayer?.start()
    }
    delay(60L)

    // Slam 4 — tiny stroke
    pressAnimation.animateTo(0.12f, tween(140, easing = LinearEasing))
    pressAnimation.animateTo(0.30f, tween(100, easing = EaseOutCubic))
    delay(40L)

    // Slam 5 — nearly imperceptible
    pressAnimation.animateTo(0.06f, tween(110, easing = LinearEasing))
    pressAnimation.animateTo(0.16f, tween(80, easing = EaseOutCubic))
    delay(25L)

    // Final settle — show result, handle pops up
    resultVisible.value = true
    // The result is visible before the handle finishes returning to 0.
    pressAnimation.animateTo(0f, tween(130, easing = EaseOutCubic))
    delay(130L)

    // Silence spin sound
    if (uiState.value.soundEnabled && spinPlayer != null) {
        spinPlayer.pause()
    }

    // Together with the 130 ms above, onSpinComplete comes 1.5 s after the final settle begins.
    delay(1370L)

    // Signal VM - animation phase complete
    viewModel.onSpinComplete()
}
