/*
 * Callback that toggles auto-spin when action is 0 and starts a spin for any other value.
 */
package slots

import com.soldedor.android.feature.slots.SlotViewModel

internal class SlotActionFunction(
    private val model: SlotViewModel,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> model.toggleAutoSpin()
            else -> model.spin()
        }
    }
}
