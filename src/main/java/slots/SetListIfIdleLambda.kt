package slots

import app.model.LineSymbol
import androidx.compose.runtime.MutableState

internal suspend fun setListIfIdle(forced: Boolean, newList: List<LineSymbol>, workingState: MutableState<Boolean>, listState: MutableState<List<LineSymbol>>) {
    // Forced or working runs keep the current list, and newList is dropped.
    if (!forced && !workingState.value) {
        listState.value = newList
    }
}
