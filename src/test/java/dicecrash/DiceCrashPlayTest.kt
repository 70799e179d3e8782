package dicecrash

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import app.dice.DiceScreen
import app.model.CrashRoundStatus
import app.nav.AppGraph
import app.nav.awaitMain
import app.nav.withRegisteredHost
import app.nav.shown
import com.soldedor.android.feature.crash.CrashScreen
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A dice roll and a crash round, each through its screen, from the app's component, the game hub
 * client and the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DiceCrashPlayTest {
    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph
    private val email = "player@example.com"
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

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
    @Config(qualifiers = "w411dp-h1600dp")
    fun aDiceRollMovesTheBalanceByTheStandInsResultAndANewRollTakesTheWinMessageAway() {
        val vm = graph.viewModel<DiceViewModel> { diceViewModelProvider }
        // the roll button shimmers on every frame, so the screen's clock goes on frame by frame
        compose.mainClock.autoAdvance = false
        compose.setContent { DiceScreen(onBackClick = {}, viewModel = vm) }
        fun until(done: () -> Boolean) = assertTrue(awaitMain(15_000) { compose.mainClock.advanceTimeByFrame(); done() })
        val winMessage = hasText("You win!", substring = true)
        val rollButton = hasText("Roll", substring = true) and hasClickAction()
        until { vm.state.value.sessionActive && !vm.state.value.balanceLoading }
        vm.setBetAmount(BigDecimal(5))
        // over 5 wins nearly always and over 95 nearly never; each is rolled until it does
        for (wanted in listOf(true, false)) {
            vm.setTarget(BigDecimal(if (wanted) 5 else 95))
            var rolls = 0
            do {
                assertTrue("no roll went as wanted in 10", ++rolls <= 10)
                val before = vm.state.value.balance
                until { compose.shown(rollButton and isEnabled()) }
                compose.onNode(rollButton).performClick()
                // the screen reveals the result once the dice has rolled
                until { vm.state.value.result != null && !vm.state.value.rolling }
                val result = vm.state.value.result!!
                assertEquals(result.isWin, result.roll > vm.state.value.target)
                assertEquals(0, (before - BigDecimal(5) + result.winAmount).compareTo(vm.state.value.balance))
                assertEquals(0, balance().compareTo(vm.state.value.balance))
            } while (result.isWin != wanted)
            // a win shows its message; a loss rolled while it shows leaves none
            if (wanted) until { compose.shown(winMessage) } else assertFalse(compose.shown(winMessage))
        }
    }

    @Test
    fun aCrashBetPlacedInTheCountdownIsCashedOutWhileTheMultiplierGrows() {
        // a betting window long enough for the taps
        backend.crashBettingMillis = 4_000
        val vm = graph.viewModel<CrashViewModel> { crashViewModelProvider }
        // The rocket's flight, bob and flames animate on every frame while a round waits or runs, so the screen is
        // idle only once a round has crashed: a look or tap that first waits for idle lands after the crash, with
        // Place bet disabled. The main looper runs here and the screen's clock goes on frame by frame instead.
        compose.mainClock.autoAdvance = false
        compose.setContent { CrashScreen(onBack = {}, model = vm) }
        fun until(done: () -> Boolean) = assertTrue(awaitMain(15_000) { compose.mainClock.advanceTimeByFrame(); done() })
        fun button(text: String) = hasText(text) and hasClickAction()
        fun enabled(text: String) = compose.shown(button(text) and isEnabled())
        until { vm.betPresets.value.size > 1 }
        val bet = vm.betPresets.value[1]
        // a round that crashes before the cash-out keeps the bet; the next round is played
        var rounds = 0
        while (vm.state.value.lastCashOut == null) {
            assertTrue("no cash-out in 5 rounds", ++rounds <= 5)
            // in the betting window, with more than a second of its countdown left (none is shown yet for the round
            // joined), Place bet is enabled
            until {
                val s = vm.state.value
                s.isConnected && s.sessionId != null && !s.hasBet && s.balance >= bet &&
                    s.currentRound?.status == CrashRoundStatus.Waiting && (s.bettingCountdownSeconds ?: 10) >= 2 && enabled("Place bet")
            }
            val before = vm.state.value.balance
            compose.onNode(button(bet.toPlainString())).performClick()
            until { vm.state.value.betAmount.compareTo(bet) == 0 }
            compose.onNode(button("Place bet")).performClick()
            until { vm.state.value.hasBet }
            // the stand-in took the bet, and the screen's balance is its
            assertEquals(0, (before - bet).compareTo(balance()))
            assertEquals(0, (before - bet).compareTo(vm.state.value.balance))
            // the round runs: Cash out shows once the multiplier grows, until it crashes
            until { vm.state.value.currentMultiplier > BigDecimal.ONE && enabled("Cash out") || !vm.state.value.hasBet }
            if (vm.state.value.hasBet) {
                compose.onNode(button("Cash out")).performClick()
                until { !vm.state.value.isCashingOut && (vm.state.value.lastCashOut != null || !vm.state.value.hasBet) }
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
