package app.model

import java.math.BigDecimal

/** One withdrawal in the withdraw screen's history. message is empty when there is nothing to say. */
data class WithdrawalStatusEntry(
    val id: String,
    val asset: Asset,
    val amount: BigDecimal,
    val address: String,
    val status: WithdrawalStatus,
    val message: String,
)
