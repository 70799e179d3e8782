package feature.more

import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import v0.QrLoginController
import v0.QrLoginView

private class ControllerViewFactory(
    private val controller: QrLoginController
) : (Context) -> View {
    /**
     * Each call builds a new view bound to the same controller.
     */
    override operator fun invoke(context: Context): View = QrLoginView(context).apply {
        setController(controller)
    }
}

private class ControllerDisposeEffect(
    private val controller: QrLoginController
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Unbinds the controller when the effect leaves composition, so it stays bound only while
     * shown.
     */
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose { controller.unbind() }
}
