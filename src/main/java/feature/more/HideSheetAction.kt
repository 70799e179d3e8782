/*
 * Hides the held sheet state, suspending until the hide animation ends.
 */
package feature.more

import androidx.compose.material3.SheetState

class HideSheetAction(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
