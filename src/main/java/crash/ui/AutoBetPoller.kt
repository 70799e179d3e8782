/*
 * Waits for the connection to be ready, then places one bet. It checks the view model state at
 * most 50 times, 100 ms apart, so about 5 s.
 */
package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.delay

/**
 * 自动投注轮询协程：最多轮询 50 次，每次间隔 100 毫秒。
 */
suspend fun autoBetPoller(viewModel: CrashViewModel) {
    repeat(50) { _ ->
        val s = viewModel._state.value
        if (s.isConnected && s.sessionId != null) {
            viewModel.placeBet()
            return
        } else if (!s.isConnecting && !s.isConnected) {
            return
        }
        delay(100)
    }
}
