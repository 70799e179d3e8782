/*
 * Hides the sheet, suspending until its hide animation completes or is cancelled.
 */
package feature.more

import androidx.compose.material3.SheetState

private suspend fun SheetHideEffect2(sheetState: SheetState) {
    sheetState.hide()
}
