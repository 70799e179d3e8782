/*
 * Saves the chosen lock timeout through the PIN store, then hides the bottom sheet.
 */
package feature.more

import androidx.compose.material3.SheetState
import app.flows.LockTimeout
import app.flows.PinCodeRepositoryImpl
import app.flows.PinCodeStore

/**
 * The store must be a PinCodeRepositoryImpl, or the cast throws before anything is saved or
 * hidden.
 */
internal suspend fun HideSheetCoroutine(store: PinCodeStore, options: LockTimeout, sheetState: SheetState) {

    (store as PinCodeRepositoryImpl).setLockTimeout(options)

    sheetState.hide()

}
