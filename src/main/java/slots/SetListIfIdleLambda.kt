/*
 * Replaces the symbol list only when neither the forced flag nor the working flag is set.
 */
package slots

import app.model.ReelSymbol
import androidx.compose.runtime.MutableState

internal suspend fun setListIfIdle(forced: Boolean, newList: List<ReelSymbol>, workingState: MutableState<Boolean>, listState: MutableState<List<ReelSymbol>>) {
    if (!forced && !workingState.value) {
        listState.value = newList
    }
}
