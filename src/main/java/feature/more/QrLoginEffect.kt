package feature.more

import androidx.compose.runtime.MutableState
import app.qrlogin.QrLoginCallback
import app.repository.QrLoginRepository
import app.scanner.QrLoginController
import app.ui.MultiCallback
import com.soldedor.android.feature.more.QrLoginViewModel
import java.util.concurrent.Executor
import java.util.concurrent.Executors

private suspend fun QrLoginEffect(
    enabled: Boolean,
    loginController: QrLoginController,
    loginRepository: QrLoginRepository,
    loginExecutor: Executor,
    viewModel: QrLoginViewModel,
    showInterrupted: MutableState<Boolean>
) {
    // Turning the effect off stops the controller instead of tearing down the callback wiring.
    if (!enabled) {
        loginController.stop()
    } else {
        // A new executor is created on every run, so the identity check below always passes.
        val executor = Executors.newSingleThreadExecutor()
        val callback = QrLoginCallback(
            loginRepository = loginRepository,
            loginExecutor = loginExecutor,
            loginController = loginController,
            viewModel = viewModel,
            showInterrupted = showInterrupted
        )
        n8.h0_2.b()
        if (loginController.callback !== callback || loginController.executor !== executor) {
            loginController.executor = executor
            loginController.callback = callback
            val qrService = loginController.service
            // Locks are taken service first, then connection; keep this order everywhere to avoid
            // deadlock.
            synchronized(qrService.lock) {
                val connection = qrService.connection
                val wrappedCallback = MultiCallback(callback, 6)
                synchronized(connection.callbackLock) {
                    connection.loginCallback = wrappedCallback
                    connection.callbackExecutor = executor
                }
                // Connect only while no callback is set; assigning it afterwards makes later runs
                // skip connecting.
                if (qrService.callback == null) {
                    qrService.connect()
                }
                qrService.callback = callback
            }
        }
    }
}
