/*
 * Waits 1200 ms, then marks the second reel as stopped.
 */
package slots

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun SecondReelResetEffect(reelStates: MutableState<List<ReelAnimationState>>) {
    // Reel 2
    delay(1200)
    // The list is copied, not edited in place, so the state gets a new value. It needs at least
    // two reels.
    val newList = reelStates.value.toMutableList()
    newList[1] = ReelAnimationState(false)
    reelStates.value = newList
}
