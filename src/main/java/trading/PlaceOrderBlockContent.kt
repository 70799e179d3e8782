package trading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.LoadState

/**
 * Wraps PlaceOrderBlock as a composable lambda. It captures the button flags, UI state, label
 * content and action callback so they can be handed on.
 */
internal class PlaceOrderBlockContent(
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
                Modifier,
                enabled,
                loading,
                uiState,
                content,
                onAction,
            )
    }
}

/**
 * The order form's place button, with the label the caller gives, and under it the last error of
 * the view model's order calls. The button is off while the form can't be sent and while an order
 * is being placed.
 */
@Composable
fun PlaceOrderBlock(
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    uiState: TradingUiState,
    content: @Composable RowScope.() -> Unit,
    onAction: () -> Unit,
) {
    Column(modifier.fillMaxWidth()) {
        Button(onClick = onAction, enabled = enabled && !loading, modifier = Modifier.fillMaxWidth(), content = content)
        uiState.error?.let { PlaceOrderLabelText(it)() }
    }
}
