package dicecrash

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.balance.BalanceBuffer
import app.dice.PayoutsTable
import app.dice.diceWinChance
import app.model.BetDirection
import app.model.CrashRound
import app.model.CrashRoundStatus
import app.model.ReportInfo
import app.model.RoundCrashed
import app.nav.AppGraph
import app.nav.withRegisteredHost
import com.soldedor.android.feature.crash.CrashViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import crash.ui.CrashEventCollector
import crash.ui.copy
import java.math.BigDecimal
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.darkColors

/** The rules the dice and crash screens rest on: payouts and chance, the cash-out state, held balances. */
@RunWith(RobolectricTestRunner::class)
class DiceCrashRulesTest {
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    @Test
    fun diceShowsTheChanceAndThePayoutOfEachTarget() {
        // over wins above the target, under below it
        assertEquals(BigDecimal(25), diceWinChance(BigDecimal(75), BetDirection.Over))
        assertEquals(BigDecimal(75), diceWinChance(BigDecimal(75), BetDirection.Under))
        // a win pays 99 over the chance: over 25 has a 75% chance, under 25 a 25% one
        compose.setContent { Column { PayoutsTable(darkColors, listOf(BigDecimal(25), BigDecimal(50))) } }
        compose.onNodeWithText("1.32x").assertExists()
        compose.onNodeWithText("3.96x").assertExists()
        compose.onAllNodesWithText("1.98x").assertCountEquals(2)
    }

    @Test
    fun aCrashBetCanBeCashedOutWhileTheMultiplierGrowsAndIsLostAtTheCrash() {
        // a view model whose hub can't connect, so only the events given here reach it
        AndroidKeyStoreStandIn.install()
        val backend = StandInBackend.start()
        backend.register("player@example.com", "secret-pass-1")
        val graph = AppGraph(backend)
        graph.logIn("player@example.com", "secret-pass-1")
        backend.close()
        val vm = graph.viewModel<CrashViewModel> { crashViewModelProvider }
        val events = CrashEventCollector(vm, 0)
        val round = CrashRound("r1", 1, "XMID", BigDecimal.ONE, CrashRoundStatus.Running, "hash")
        vm._state.update { it.copy(currentRound = round, balance = BigDecimal(98)) }

        // without a bet, a growing multiplier offers nothing to cash out
        runBlocking { events.emit(ReportInfo("r1", BigDecimal("1.10"))) }
        assertFalse(vm.state.value.canCashOut)
        vm._state.update { it.copy(hasBet = true) }
        runBlocking { events.emit(ReportInfo("r1", BigDecimal("1.25"))) }
        assertTrue(vm.state.value.canCashOut)
        assertEquals(BigDecimal("1.25"), vm.state.value.currentMultiplier)

        // the crash takes the bet: nothing to cash out, the balance keeps the stake off
        runBlocking { events.emit(RoundCrashed("r1", 1, BigDecimal("1.40"), BigDecimal("1.40"))) }
        assertFalse(vm.state.value.hasBet)
        assertFalse(vm.state.value.canCashOut)
        assertEquals(CrashRoundStatus.Crashed, vm.state.value.currentRound?.status)
        vm.cashOut()
        assertFalse(vm.state.value.isCashingOut)
        assertNull(vm.state.value.lastCashOut)
        assertEquals(BigDecimal(98), vm.state.value.balance)
    }

    @Test
    fun aBalancePushedDuringARollWaitsForItsReveal() {
        val buffer = BalanceBuffer()
        // pushed while the dice rolls: held, the shown balance stays
        assertNull(buffer.reconcile(BigDecimal(95), busy = true))
        assertNull(buffer.reconcile(BigDecimal(104), busy = true))
        // the reveal shows the latest push over the result's own balance
        assertEquals(BigDecimal(104), buffer.adjust(BigDecimal(103)))
        // between rolls a push shows at once
        assertEquals(BigDecimal(110), buffer.reconcile(BigDecimal(110), busy = false))
        assertEquals(BigDecimal(120), buffer.adjust(BigDecimal(120)))
    }
}
