/*
 * Springs the animatable float to 1f and suspends until the animation ends or is interrupted.
 */
package blackjack.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun RevealCardLambda(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, spring())
}
