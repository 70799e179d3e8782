package feature.more

import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.MutableState
import app.qrlogin.QrLoginCallback
import app.repository.QrLoginRepository
import com.soldedor.android.feature.more.QrLoginViewModel
import java.util.concurrent.Executor
import java.util.concurrent.Executors

private suspend fun QrLoginEffect(
    enabled: Boolean,
    loginController: LifecycleCameraController,
    loginRepository: QrLoginRepository,
    loginExecutor: Executor,
    viewModel: QrLoginViewModel,
    showInterrupted: MutableState<Boolean>
) {
    // Turning the effect off unbinds the camera instead of tearing down the analyzer.
    if (!enabled) {
        loginController.unbind()
    } else {
        // A new executor is created on every run, so the analyzer is always set again.
        val executor = Executors.newSingleThreadExecutor()
        val callback = QrLoginCallback(
            loginRepository = loginRepository,
            loginExecutor = loginExecutor,
            loginController = loginController,
            viewModel = viewModel,
            showInterrupted = showInterrupted
        )
        loginController.setImageAnalysisAnalyzer(executor, callback)
    }
}
