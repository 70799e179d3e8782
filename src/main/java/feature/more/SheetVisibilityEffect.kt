package feature.more

import androidx.compose.runtime.MutableState
import androidx.lifecycle.z_2
import kotlinx.coroutines.CoroutineScope
import qrlogin.QrLoginController
import util.ThreadChecks

class SheetVisibilityEffect(
    private val viewModel: QrLoginController,
    private val lifecycleOwner: z_2,
    private val isVisible: MutableState<Boolean>
) {

    suspend operator fun CoroutineScope.invoke() {
        // When the state is false nothing happens.
        if (isVisible.value) {
            ThreadChecks.checkMainThread()
            // The owner is assigned before start(null) so the controller already holds it when
            // starting.
            viewModel.lifecycleOwner = lifecycleOwner
            viewModel.start(null)
        }
    }
}
