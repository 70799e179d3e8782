/*
 * Runs one spin: waits for the server's result number, resets the animation state, plays the spin
 * sound if it is enabled, computes the stop angle for that number, then launches the wheel, ball,
 * highlight and effect animations as concurrent children in the caller's scope. It returns early
 * if spinning ends, if no result arrives, or if the number is absent from wheelOrder.
 */
package roulette.ui

import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.spinWheel(
    wheelAngle: Animatable<Float, AnimationVector1D>,
    ballAngle: Animatable<Float, AnimationVector1D>,
    highlight: Animatable<Float, AnimationVector1D>,
    glow: Animatable<Float, AnimationVector1D>,
    pulse: Animatable<Float, AnimationVector1D>,
    shake: Animatable<Float, AnimationVector1D>,
    wheelAngleState: MutableFloatState,
    jitterState: MutableFloatState,
    spinningState: MutableState<Boolean>,
    spinSound: MediaPlayer?,
    tickSound: MediaPlayer?,
    viewModel: RouletteViewModel,
    uiState: State<RouletteUiState>,
) {
    if (!uiState.value.isSpinning) return

    var serverNumber = uiState.value.resultNumber
    var waited = 0
    // Checks every 100 ms for up to 5000 ms, which is 50 checks, and exits at once if the spin is
    // cancelled while waiting.
    while (serverNumber == null && waited < 5000) {
        if (!uiState.value.isSpinning) return
        delay(100)
        waited += 100
        serverNumber = uiState.value.resultNumber
    }
    val target = serverNumber ?: return
    val index = wheelOrder.indexOf(target)
    if (index == -1) return

    val sliceAngle = 360f / wheelOrder.size

    launch { pulseAnimation(glow) }
    launch { resetBallAnimation(pulse) }
    launch { resetWheelAnimation(shake) }
    delay(250)
    wheelAngle.snapTo(0f)
    ballAngle.snapTo(0f)
    wheelAngleState.floatValue = 0f
    jitterState.floatValue = Random.nextFloat()
    spinningState.value = false

    if (uiState.value.soundEnabled) {
        spinSound?.seekTo(0)
        spinSound?.start()
    }

    val jitterRange = sliceAngle * 0.35f
    val jitter = Random.nextFloat() - 0.5f
    // The stop angle is the center of the pocket at index, plus jitter in [-0.5, 0.5) times the
    // slice minus twice the jitter range, then shifted back 5 degrees. For example, with a slice
    // of 10 and index 2: 5 + 20 + 3 × jitter - 5, which lands between 18.5 and 21.5.
    val targetAngle = (sliceAngle / 2) + (index * sliceAngle) +
        (sliceAngle - jitterRange * 2f) * jitter - 5f
    // Adds 360 × (5.46 - 15), or -3434.4 degrees, to targetAngle, so the ball ends about 9.54
    // turns in the negative direction from the wheel's stop angle.
    val ballTargetAngle = -(360f * 15f) + targetAngle + 360f * 5.46f
    wheelAngleState.floatValue = targetAngle
    highlight.snapTo(1f)

    val fullRotations = 7f * 360f

    launch { spinProgressAnimation(wheelAngle, fullRotations) }
    launch { ballBounceAnimation(ballAngle, ballTargetAngle) }
    launch { spinAnimation(tickSound, highlight, spinSound, viewModel, uiState, spinningState) }
    launch { spinAnimationEffect(wheelAngle, targetAngle, glow, pulse, shake) }
    launch { spinWheelEffect(targetAngle, fullRotations, pulse, shake) }
}
