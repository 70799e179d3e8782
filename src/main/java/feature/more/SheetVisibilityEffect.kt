package feature.more

import androidx.compose.runtime.MutableState
import androidx.camera.view.LifecycleCameraController
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

class SheetVisibilityEffect(
    private val viewModel: LifecycleCameraController,
    private val lifecycleOwner: LifecycleOwner,
    private val isVisible: MutableState<Boolean>
) {

    suspend operator fun CoroutineScope.invoke() {
        // When the state is false nothing happens.
        if (isVisible.value) {
            // Binds the camera to the owner's lifecycle (on the main thread, as CameraX requires).
            viewModel.bindToLifecycle(lifecycleOwner)
        }
    }
}
