/*
 * While running, fills three reels with random symbols every 50 ms; when stopped, shows the final
 * symbols once.
 */
package slots

import app.model.ReelSymbol
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

internal suspend fun spinReelsLoop(running: Boolean, display: List<ReelSymbol>, animating: MutableState<Boolean>, reels: MutableState<List<ReelSymbol>>) {
    if (running) {
        animating.value = true
        // running is a fixed parameter, so this loop ends only when the coroutine is cancelled at
        // delay.
        while (running) {
            reels.value = List(3) {
                ReelSymbol.entries.random()
            }
            delay(50)
        }
    } else {
        if (animating.value) {
            reels.value = display
            animating.value = false
        }
    }
}
