package trading

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.model.LoadState
import app.model.TradeSide

/**
 * Handles percentage slider changes and updates the order form accordingly.
 *
 * @property enabled When true, slider changes are ignored
 * @property percentState Current percentage value
 * @property quantityState Current order quantity
 * @property sideState Currently selected side
 * @property availableQuantityState Further form value passed along to the recalculation
 * @property snapshot The hub's last snapshot, whose balances the recalculation reads
 */
internal class PercentSliderHandler(
    private val enabled: Boolean,
    private val percentState: MutableFloatState,
    private val quantityState: MutableState<String>,
    private val sideState: MutableState<TradeSide>,
    private val availableQuantityState: MutableState<String>,
    private val snapshot: LoadState?,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // The slider value is stored before resetAmount runs, so the recalculation reads the new
        // percentage.
        if (!enabled) {
            percentState.floatValue = value
            resetAmount(quantityState, percentState, sideState, availableQuantityState, snapshot)
        }
    }
}
