/*
 * A factory that returns a new MutableState<Boolean>, starting at false, on each invoke.
 */
package feature.more

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class BooleanStateInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)

    companion object {
        // The class holds no state, so one shared instance is enough.
        val instance: BooleanStateInit = BooleanStateInit()
    }
}
