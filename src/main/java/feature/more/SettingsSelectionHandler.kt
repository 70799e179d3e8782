/*
 * Routes a value picked in a settings sheet to the view model according to kind, then starts
 * hiding the sheet in scope. Once that hide job completes, it runs a StateUpdater over
 * sheetVisible. In every branch the view model is updated before the hide animation is launched.
 */
package feature.more

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.model.ThemeMode
import app.dice.StateUpdater
import com.soldedor.android.feature.more.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Applies a language (kind 0), theme (kind 1) or currency selection, then hides the sheet.
internal class SettingsSelectionHandler(
    private val viewModel: SettingsViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val sheetVisible: MutableState<Boolean>,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(selection: Any) {
        // Only kind 1 expects a ThemeMode; any other kind casts the selection to String, so a
        // value of the wrong type throws ClassCastException.
        if (kind == 1) {
            val mode = selection as ThemeMode
            viewModel.updateTheme(mode)
            // invokeOnCompletion runs whether the hide finishes normally or is cancelled.
            scope
                .launch { sheetState.hide() }
                .invokeOnCompletion(StateUpdater(sheetVisible, 6))
            return
        }
        select(selection as String)
    }

    fun select(code: String) {
        when (kind) {
            0 -> {
                viewModel.updateLanguage(code)
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion(StateUpdater(sheetVisible, 5))
            }
            else -> {
                viewModel.updateCurrency(code)
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion(StateUpdater(sheetVisible, 7))
            }
        }
    }
}
