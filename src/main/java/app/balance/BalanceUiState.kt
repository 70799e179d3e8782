package app.balance

import app.model.CurrencyBalance
import java.math.BigDecimal

/**
 * State of the balance screen: every asset's balance, their total in USD, and the last load's
 * error.
 */
data class BalanceUiState(
    val loading: Boolean,
    val items: List<CurrencyBalance>,
    val totalUsd: BigDecimal,
    val error: String?,
)
