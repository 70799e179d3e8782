/*
 * Function objects that connect a LifecycleCameraController to Compose: one builds a PreviewView
 * attached to the controller, and the other registers a dispose callback that unbinds it.
 */
package feature.more

import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView

internal class ControllerViewFactory(
    private val controller: LifecycleCameraController
) : (Context) -> View {
    override operator fun invoke(context: Context): View = PreviewView(context).apply {
        setController(controller)
    }
}

internal class ControllerDisposeEffect(
    private val controller: LifecycleCameraController
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Unbinding when the effect leaves composition releases the camera that the controller had
     * bound.
     */
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose { controller.unbind() }
}
