package app.nav

import app.flows.TokenStore
import com.soldedor.android.app.SessionGateViewModel

suspend fun StoreCollectEffect(tokenStore: TokenStore, viewModel: SessionGateViewModel) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    tokenStore.flow.collect { tokens ->
        viewModel.onTokenChanged(tokens)
    }
}
