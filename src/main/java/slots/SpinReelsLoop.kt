package slots

import app.model.LineSymbol
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

internal suspend fun spinReelsLoop(running: Boolean, display: List<LineSymbol>, animating: MutableState<Boolean>, reels: MutableState<List<LineSymbol>>) {
    if (running) {
        animating.value = true
        // running cannot change inside this loop, so it ends only when the coroutine is cancelled
        // at delay.
        while (running) {
            reels.value = List(3) {
                LineSymbol.entries.random()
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
