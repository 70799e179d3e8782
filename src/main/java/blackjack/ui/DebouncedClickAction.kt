/*
 * Turns two click callbacks and a shared last-click timestamp into one click handler. A click
 * within 300 ms of the previous one calls fallbackAction, and any other click calls primaryAction.
 * The timestamp is a Compose MutableState, so handlers built over the same state share one clock.
 * It is updated after whichever callback runs.
 */
package blackjack.ui

import androidx.compose.runtime.MutableState
import roulette.ui.wheelOrder

class DebouncedClickAction(
    val fallbackAction: (() -> Unit)?,
    val primaryAction: () -> Unit,
    val lastClickTime: MutableState<Long>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 1 requires fallbackAction for quick repeats: a second click 200 ms after the
            // first throws NullPointerException when it is null. Kind 3 and all other kinds fall
            // back to primaryAction in that case.
            1 -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.value < 300L) {
                    fallbackAction!!()
                } else {
                    primaryAction()
                }
                // The time is stored on every click, fast ones included. A steady stream of clicks
                // 250 ms apart therefore keeps taking the fallback path after the first.
                lastClickTime.value = currentTime
            }
            3 -> {
                val currentTime = System.currentTimeMillis()
                // Reads wheelOrder; the value itself is not used
                wheelOrder
                if (currentTime - lastClickTime.value < 300L && fallbackAction != null) {
                    fallbackAction()
                } else {
                    primaryAction()
                }
                lastClickTime.value = currentTime
            }
            else -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.value < 300L && fallbackAction != null) {
                    fallbackAction()
                } else {
                    primaryAction()
                }
                lastClickTime.value = currentTime
            }
        }
    }
}
