/*
 * Collects the event response flow of the view model's repository, cast to GameHubClient, into a
 * CrashEventCollector, suspending for as long as the flow emits.
 */
package crash.ui

import app.game.hub.GameHubClient
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.CoroutineScope

internal class ObserveGameFlow(private val viewModel: CrashViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (viewModel.gameRepository as GameHubClient).eventResponseFlow.collect(
            CrashEventCollector(viewModel, 1)
        )
    }
}
