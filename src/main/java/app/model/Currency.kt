package app.model

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A currency the games are played in. code is the name the game hub and the settings JSON use,
 * so it equals the constant's name; the names also match Asset's, so a game finds its wallet
 * balance by name. decimals is how many places an amount shows (the same as the asset's).
 */
enum class Currency(
    val code: String,
    val symbol: String,
    val displayName: String,
    val decimals: Int,
) {
    XMID("XMID", "XMID", "Midas", 2),
    USDT("USDT", "USDT", "Tether", 2),
    TRX("TRX", "TRX", "Tron", 2),
    XMR("XMR", "XMR", "Monero", 4),
    BTC("BTC", "BTC", "Bitcoin", 8),
    ETH("ETH", "ETH", "Ethereum", 6);

    /**
     * Cuts the amount to this currency's decimals (toward zero) and drops trailing zeros, with
     * the symbol after it: 1.239 XMID shows as "1.23 XMID".
     */
    fun formatAmount(amount: BigDecimal): String =
        amount.setScale(decimals, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " " + symbol

    companion object {
        /** Every currency a game offers, in declaration order. */
        @JvmStatic
        fun supported(): List<Currency> = entries

        /**
         * Matches a code from the hub or the settings, ignoring case. An unknown or missing code
         * falls back to XMID, the currency every game starts on.
         */
        @JvmStatic
        fun fromCode(code: String?): Currency =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: XMID
    }
}
