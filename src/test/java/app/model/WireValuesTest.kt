package app.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How the model reads the hub's and the wallet's strings, and the values the games count with. */
class WireValuesTest {

    @Test
    fun currencyCodesParseIgnoringCaseAndFallBackToXmid() {
        assertEquals(Currency.BTC, Currency.fromCode("btc"))
        assertEquals(Currency.USDT, Currency.fromCode("USDT"))
        // an unknown or missing code keeps the game on XMID
        assertEquals(Currency.XMID, Currency.fromCode("DOGE"))
        assertEquals(Currency.XMID, Currency.fromCode(null))
        // a game finds its wallet balance by name, so every currency names an asset
        Currency.supported().forEach { assertEquals(it.name, Asset.valueOf(it.code).name) }
        assertEquals("1.23 XMID", Currency.XMID.formatAmount("1.239".toBigDecimal()))
        assertEquals("0.12345678 BTC", Currency.BTC.formatAmount("0.123456789".toBigDecimal()))
    }

    @Test
    fun reelSymbolsParseByNameAndUnknownCodesAreDropped() {
        assertEquals(ReelSymbol.Seven, ReelSymbol.toReelSymbol("SEVEN"))
        assertEquals(ReelSymbol.Cherry, ReelSymbol.toReelSymbol("cherry"))
        assertNull(ReelSymbol.toReelSymbol("Banana"))
    }

    @Test
    fun assetsMapToTheChainTheWalletApiTakes() {
        val chains = Asset.all().associateWith { it.network }
        assertEquals(
            mapOf(
                Asset.XMID to "Midas",
                Asset.USDT to "Tron",
                Asset.TRX to "Tron",
                Asset.XMR to "Monero",
                Asset.BTC to "Bitcoin",
                Asset.ETH to "Ethereum",
            ),
            chains,
        )
        // screens pick colours and decimals by ordinal: XMID first, ETH last
        assertEquals(listOf("XMID", "USDT", "TRX", "XMR", "BTC", "ETH"), Asset.all().map { it.name })
    }

    @Test
    fun cardRanksCountAsInBlackjack() {
        assertEquals(11, CardRank.Ace.value)
        assertEquals(listOf(2, 3, 4, 5, 6, 7, 8, 9, 10), listOf(CardRank.Two, CardRank.Three, CardRank.Four, CardRank.Five, CardRank.Six, CardRank.Seven, CardRank.Eight, CardRank.Nine, CardRank.Ten).map { it.value })
        assertEquals(listOf(10, 10, 10), listOf(CardRank.Jack, CardRank.Queen, CardRank.King).map { it.value })
        // the hub's short forms name each rank once
        assertEquals(CardRank.entries.size, CardRank.entries.map { it.alias }.toSet().size)
    }
}
