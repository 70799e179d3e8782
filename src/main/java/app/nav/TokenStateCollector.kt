package app.nav

import com.soldedor.android.app.SessionGateViewModel

suspend fun TokenStateCollector(viewModel: SessionGateViewModel) {
    // Every emitted value reaches onTokenChanged; this returns only when the flow ends or is
    // cancelled.
    viewModel.tokenStore.tokenStateView.collect { tokens ->
        viewModel.onTokenChanged(tokens)
    }
}
