/*
 * Suspends while collecting the repository's event request flow, passing each item to a
 * CrashEventCollector made for this view model.
 */
package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel

internal class CrashStateCollector(private val viewModel: CrashViewModel) {
    suspend fun collect() {
        viewModel.gameRepository.eventRequestFlow.collect(CrashEventCollector(viewModel, 0))
    }
}
