package trading

import java.util.UUID

/**
 * The copy the trading view model and its order actions call with named arguments. TradingUiState
 * is a Java class, so the new state is built through its constructor; each argument defaults to
 * the current value.
 */
fun TradingUiState.copy(
    error: String? = this.error,
    placing: Boolean = this.placing,
    cancellingId: UUID? = this.cancellingId,
): TradingUiState = TradingUiState(error, placing, cancellingId)
