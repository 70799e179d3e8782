package trading

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.model.LoadState

/**
 * Wraps PlaceOrderBlock as a composable lambda. It captures the button flags, UI state, label
 * content and action callback so they can be handed on.
 */
private class PlaceOrderBlockContent(
    state: LoadState,
    private val enabled: Boolean,
    private val loading: Boolean,
    private val uiState: TradingUiState,
    private val content: @Composable RowScope.() -> Unit,
    private val onAction: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PlaceOrderBlock(
                null,
                enabled,
                loading,
                uiState,
                content,
                onAction,
            )
    }
}
