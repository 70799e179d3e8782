package casino

import app.balance.BalanceBuffer
import app.model.Currency
import app.util.betPresetsFor
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import roulette.ui.redNumbers
import roulette.ui.wheelOrder

/** The rules the roulette and slots screens rest on: the table they draw, bet presets, held balances. */
class CasinoRulesTest {
    @Test
    fun theWheelHoldsEachNumberOnceWithRedAndBlackAlternating() {
        assertEquals((0..36).toList(), wheelOrder.sorted())
        assertEquals(18, redNumbers.size)
        // on a European wheel every pocket after 0 has the other colour than the one before it
        wheelOrder.drop(1).zipWithNext().forEach { (a, b) ->
            assertEquals("$a, $b", a in redNumbers, b !in redNumbers)
        }
    }

    @Test
    fun betPresetsFollowTheCurrencysPrice() {
        // no price: the unit steps
        assertEquals(listOf(1, 5, 10, 50, 100, 500).map(::BigDecimal), betPresetsFor(Currency.XMID, null))
        // a price: the dollar steps in units, two significant digits, within the currency's decimals
        assertEquals(listOf("0.1", "0.5", "1", "5", "10", "25").map(::BigDecimal), betPresetsFor(Currency.USDT, BigDecimal.ONE))
        assertEquals(listOf("0.0000017", "0.0000083", "0.000017", "0.000083", "0.00017", "0.00042").map(::BigDecimal),
            betPresetsFor(Currency.BTC, BigDecimal(60000)))
        // a step worth less than the smallest unit is left out
        assertEquals(BigDecimal("0.01"), betPresetsFor(Currency.USDT, BigDecimal(10)).first())
    }

    @Test
    fun aBalancePushedDuringARoundIsHeldUntilItEnds() {
        val buffer = BalanceBuffer()
        assertNull(buffer.reconcile(BigDecimal(95), busy = true))
        assertEquals(BigDecimal(120), buffer.reconcile(BigDecimal(120), busy = false))
        buffer.reconcile(BigDecimal(90), busy = true)
        assertEquals(BigDecimal(90), buffer.adjust(BigDecimal(100)))
        // taken once
        assertEquals(BigDecimal(100), buffer.adjust(BigDecimal(100)))
        buffer.reconcile(BigDecimal(90), busy = true)
        buffer.clear()
        assertEquals(BigDecimal(100), buffer.adjust(BigDecimal(100)))
    }
}
