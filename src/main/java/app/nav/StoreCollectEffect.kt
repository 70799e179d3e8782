package app.nav

import app.flows.FlowHolder
import app.flows.ProgressState
import com.soldedor.android.app.SessionGateViewModel

suspend fun StoreCollectEffect(sessionEvents: ProgressState, viewModel: SessionGateViewModel) {
    // Suspends until the flow completes or the calling coroutine is cancelled. Mode 0 logs out on
    // every session-expired event.
    (sessionEvents as FlowHolder).exposedFlow.collect(SessionGateCollector(viewModel, 0))
}
