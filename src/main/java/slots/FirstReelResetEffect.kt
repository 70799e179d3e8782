/*
 * Waits 800 ms, then marks the first reel's animation as stopped.
 */
package slots

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun FirstReelResetEffect(reelStates: MutableState<List<ReelAnimationState>>) {
    // Reel 1
    delay(800)
    // A copied list gives the state a new value, so observers see the change. The list needs at
    // least one element.
    val newList = reelStates.value.toMutableList()
    newList[0] = ReelAnimationState(false)
    reelStates.value = newList
}
