/*
 * Suspends while the given bottom sheet animates to hidden, then returns.
 */
package feature.more

import androidx.compose.material3.SheetState

class DismissSheetAction(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
