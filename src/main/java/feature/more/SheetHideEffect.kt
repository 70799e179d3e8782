/*
 * A suspending effect that hides the given bottom sheet and returns once hiding completes.
 */
package feature.more

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class SheetHideEffect(private val sheetState: SheetState) {

    suspend operator fun CoroutineScope.invoke() {
        sheetState.hide()
    }
}
