/*
 * Suspends until the given sheet state has finished hiding; being private, it is usable only in
 * this file.
 */
package feature.more

import androidx.compose.material3.SheetState

private suspend fun SheetHideAction(sheetState: SheetState) = sheetState.hide()
