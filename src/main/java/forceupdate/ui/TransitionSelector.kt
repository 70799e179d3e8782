/*
 * Defines the switch between update states as a fade-in and a fade-out that run together.
 */
package forceupdate.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import app.download.UpdateState

/**
 * Both halves use 300ms tweens started together, so old and new content overlap for the whole
 * switch, whichever states are involved.
 */
val TransitionSelector: AnimatedContentTransitionScope<UpdateState>.() -> ContentTransform =
    { fadeIn(animationSpec = tween(300)) togetherWith fadeOut(animationSpec = tween(300)) }
