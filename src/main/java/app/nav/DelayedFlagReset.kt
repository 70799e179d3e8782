/*
 * Hides a visibility flag two seconds after active becomes true; if active changes sooner, the
 * pending reset is cancelled.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Composable
fun DelayedFlagReset(active: Boolean, visible: MutableState<Boolean>) {
    LaunchedEffect(active) {
        if (active) {
            delay(2000)
            visible.value = false
        }
    }
}
