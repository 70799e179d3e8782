package app.model

import java.math.BigDecimal

/**
 * Answer to a MIDAS to XMID exchange. When success is false, errorMessage says why.
 * newXmidBalance is null when the server leaves it out.
 */
data class ExchangeResult(
    val midasAmount: BigDecimal,
    val xmidAmount: BigDecimal,
    val exchangeRate: BigDecimal,
    val newMidasBalance: BigDecimal,
    val newXmidBalance: BigDecimal?,
    val success: Boolean,
    val errorMessage: String?,
)
