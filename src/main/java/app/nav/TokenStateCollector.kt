package app.nav

import com.soldedor.android.app.SessionGateViewModel

suspend fun TokenStateCollector(viewModel: SessionGateViewModel) {
    // Every emitted value reaches the mode 1 collector, which follows token changes; this returns
    // only when the flow ends or is cancelled.
    viewModel.tokenStore.currentToken.collect(SessionGateCollector(viewModel, 1))
}
