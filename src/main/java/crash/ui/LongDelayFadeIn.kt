/*
 * Suspends for 200 ms, then animates overlayAlpha to fully opaque over 800 ms with cubic ease-out,
 * about one second in all.
 */
package crash.ui

import kotlinx.coroutines.delay

private suspend fun longDelayFadeIn(
    overlayAlpha: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
) {
    delay(200)
    // animateTo starts from the current value and suspends until it finishes.
    overlayAlpha.animateTo(
        targetValue = 1f,
        animationSpec = androidx.compose.animation.core.tween(
            durationMillis = 800,
            easing = androidx.compose.animation.core.EaseOutCubic
        )
    )
}
