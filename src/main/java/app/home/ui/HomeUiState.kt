package app.home.ui

import java.math.BigDecimal

/**
 * State of the home dashboard: the total balance in USD, whether a load has run long enough to
 * show the spinner, and the last load's error.
 */
data class HomeUiState(
    val isLoading: Boolean,
    val balance: BigDecimal,
    val error: String?,
)
