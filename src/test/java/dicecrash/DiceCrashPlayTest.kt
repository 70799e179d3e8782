package dicecrash

import app.model.CrashRoundStatus
import app.nav.AppGraph
import app.nav.awaitMain
import com.soldedor.android.feature.crash.CrashViewModel
import com.soldedor.android.feature.dice.DiceViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A dice roll and a crash round through the view models from the app's component, the game hub client and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiceCrashPlayTest {
    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph
    private val email = "player@example.com"

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        backend.crashBettingMillis = 1_500
        backend.crashPauseMillis = 300
        backend.register(email, "secret-pass-1")
        backend.credit(email, "XMID", 100.0)
        graph = AppGraph(backend)
        graph.logIn(email, "secret-pass-1")
    }

    @After
    fun tearDown() {
        runBlocking { graph.hub.disconnect() }
        backend.close()
    }

    private fun balance() = backend.balance(email, "XMID")

    @Test
    fun aDiceRollMovesTheBalanceByTheStandInsResult() {
        val vm = graph.viewModel<DiceViewModel> { diceViewModelProvider }
        assertTrue(awaitMain(15_000) { vm.state.value.sessionActive && !vm.state.value.balanceLoading })
        vm.setBetAmount(BigDecimal(5))
        vm.setTarget(BigDecimal(50))
        vm.roll()
        assertTrue(awaitMain(15_000) { vm.state.value.pendingResult != null })
        val result = vm.state.value.pendingResult!!
        // the screen reveals the result once the dice has rolled
        vm.revealPendingResult(vm.state.value.pendingRoundId)
        vm.onRollComplete()

        assertEquals(result.isWin, result.roll > BigDecimal(50))
        assertEquals(result, vm.state.value.result)
        assertEquals(0, (BigDecimal(100) - BigDecimal(5) + result.winAmount).compareTo(vm.state.value.balance))
        assertEquals(0, balance().compareTo(vm.state.value.balance))
    }

    @Test
    fun aCrashBetPlacedInTheCountdownIsCashedOutWhileTheMultiplierGrows() {
        val vm = graph.viewModel<CrashViewModel> { crashViewModelProvider }
        val bet = BigDecimal(2)
        // a round that crashes before the cash-out keeps the bet; the next round is played
        var rounds = 0
        while (vm.state.value.lastCashOut == null) {
            assertTrue("no cash-out in 5 rounds", ++rounds <= 5)
            assertTrue(awaitMain(15_000) {
                val s = vm.state.value
                s.isConnected && s.sessionId != null && !s.hasBet && s.balance.signum() > 0 &&
                    s.currentRound?.status == CrashRoundStatus.Waiting
            })
            val before = vm.state.value.balance
            vm.setBetAmount(bet)
            vm.placeBet()
            assertTrue(awaitMain(15_000) { vm.state.value.hasBet })
            assertEquals(0, (before - bet).compareTo(vm.state.value.balance))
            // the round runs: the bet can be cashed out once the multiplier grows, until it crashes
            assertTrue(awaitMain(15_000) { vm.state.value.canCashOut && vm.state.value.currentMultiplier > BigDecimal.ONE || !vm.state.value.hasBet })
            if (vm.state.value.hasBet) {
                vm.cashOut()
                assertTrue(awaitMain(15_000) { !vm.state.value.isCashingOut && (vm.state.value.lastCashOut != null || !vm.state.value.hasBet) })
            }
        }
        val cashOut = vm.state.value.lastCashOut!!
        assertTrue(cashOut.cashOutMultiplier > BigDecimal.ONE)
        assertEquals(0, (bet * cashOut.cashOutMultiplier).compareTo(cashOut.winAmount))
        assertFalse(vm.state.value.hasBet)
        assertEquals(listOf(cashOut.winAmount), vm.state.value.lastWins.takeLast(1))
        assertEquals(0, balance().compareTo(vm.state.value.balance))
    }
}
