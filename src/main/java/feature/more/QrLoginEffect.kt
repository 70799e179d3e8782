package feature.more

import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.soldedor.android.feature.more.QrLoginViewModel
import java.util.concurrent.Executor
import java.util.concurrent.Executors

private val qrAnalyzerExecutor by lazy { Executors.newSingleThreadExecutor() }

internal suspend fun QrLoginEffect(
    enabled: Boolean,
    loginController: LifecycleCameraController,
    loginRepository: BarcodeScanner,
    loginExecutor: Executor,
    viewModel: QrLoginViewModel,
    showInterrupted: MutableState<Boolean>
) {
    // Turning the effect off unbinds the camera instead of tearing down the analyzer.
    if (!enabled) {
        loginController.unbind()
    } else {
        // One shared executor is reused on every run, and the analyzer is always set again.
        val executor = qrAnalyzerExecutor
        val callback = QrLoginCallback(
            loginRepository = loginRepository,
            loginExecutor = loginExecutor,
            viewModel = viewModel,
            showInterrupted = showInterrupted
        )
        loginController.setImageAnalysisAnalyzer(executor, callback)
    }
}
