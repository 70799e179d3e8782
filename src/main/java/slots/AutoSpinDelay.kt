package slots

import com.soldedor.android.feature.slots.SlotViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits before spinning again and spins only while auto-spin is still on.
internal fun AutoSpinDelay(vm: SlotViewModel): suspend CoroutineScope.() -> Unit = {
    delay(1500)
    if (vm._state.value.isAutoSpin) {
        // The flag is read after the delay, so turning auto-spin off mid-wait skips this spin.
        vm.spin()
    }
}
