/*
 * The same fade as longDelayFadeIn, but it waits only 100 ms, so the overlay reaches full opacity
 * after about 900 ms.
 */
package crash.ui

import kotlinx.coroutines.delay

private suspend fun shortDelayFadeIn(
    overlayAlpha: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
) {
    // Only this delay differs from the longer variant; the tween of 800 ms with EaseOutCubic is
    // the same.
    delay(100)
    overlayAlpha.animateTo(
        targetValue = 1f,
        animationSpec = androidx.compose.animation.core.tween(
            durationMillis = 800,
            easing = androidx.compose.animation.core.EaseOutCubic
        )
    )
}
