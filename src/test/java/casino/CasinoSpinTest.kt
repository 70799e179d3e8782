/*
 * Plays roulette and slots against a backend account credited with 1000 XMID. It does so first
 * through the view models alone and then on the Compose screens. setUp logs an AppGraph in. Each
 * test waits until its view model has a session id and is connected to the hub before betting, and
 * tearDown disconnects the hub before closing the backend. After a spin the view model tests call
 * onSpinComplete themselves, while the screen tests wait for the screen to settle. Either way, the
 * view model's balance is then checked both against the expected arithmetic and against the
 * backend's own balance.
 */
package casino

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model.Currency
import app.nav.AppGraph
import app.nav.awaitMain
import app.nav.withRegisteredHost
import app.nav.shown
import com.soldedor.android.feature.roulette.RouletteViewModel
import com.soldedor.android.feature.slots.SlotViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import roulette.ui.NumberBet
import roulette.ui.RedBet
import roulette.ui.RouletteScreen
import roulette.ui.redNumbers
import slots.SlotScreen

/** Roulette and slots spins through the view models from the app's component, the game hub client and the stand-in, and on their screens. */
@RunWith(RobolectricTestRunner::class)
class CasinoSpinTest {
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph
    private val email = "player@example.com"

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        backend.register(email, "secret-pass-1")
        backend.credit(email, "XMID", 1000.0)
        graph = AppGraph(backend)
        graph.logIn(email, "secret-pass-1")
    }

    @After
    fun tearDown() {
        // The hub connection is closed while the backend is still running.
        runBlocking { graph.hub.disconnect() }
        backend.close()
    }

    /**
     * The backend's XMID balance for this account, the figure every shown balance is compared
     * with.
     */
    private fun balance() = backend.balance(email, "XMID")

    @Test
    fun aRouletteSpinWithAStraightAndAColourBetMovesTheBalanceByItsResult() {
        val vm = graph.viewModel<RouletteViewModel> { rouletteViewModelProvider }
        // Betting needs both a session id and a live connection.
        assertTrue(awaitMain { vm.state.value.sessionId != null && vm.state.value.isConnected })
        // Two selections at 5 each make a total stake of 10, the 10 taken off in the balance check
        // below.
        vm.setBetAmount(BigDecimal(5))
        vm.toggleBet(NumberBet(17))
        vm.toggleBet(RedBet.instance)
        vm.spin()
        // Waits for the hub's answer, which the view model holds as pendingBalance until
        // onSpinComplete is called.
        assertTrue(awaitMain { vm.state.value.pendingBalance != null })
        // the screen calls this once the wheel stops
        vm.onSpinComplete()

        val n = vm.state.value.resultNumber!!
        // a straight pays 35:1 and red 1:1, each with its stake back
        val win = (if (n == 17) 180 else 0) + (if (n in redNumbers) 10 else 0)
        // compareTo is used because BigDecimal equals also compares scale. For example, a number
        // that is neither 17 nor red gives 1000 − 10 + 0 = 990, and a red number other than 17
        // gives 1000.
        assertEquals(0, BigDecimal(1000 - 10 + win).compareTo(vm.state.value.balance))
        assertEquals(0, balance().compareTo(vm.state.value.balance))
        // lastResults holds only this one spin's number.
        assertEquals(listOf(n), vm.state.value.lastResults)
    }

    @Test
    fun slotSpinsPayByTheirLines() {
        val vm = graph.viewModel<SlotViewModel> { slotViewModelProvider }
        assertTrue(awaitMain { vm.state.value.sessionId != null && vm.state.value.isConnected })
        // lineWins counts winning lines across all spins, and the loop ends after the first spin
        // that has any.
        var lineWins = 0
        var spins = 0
        // spins until one pays, each moving the balance by its stake and its lines' wins
        while (lineWins == 0) {
            val before = vm.state.value.balance
            // Read before spinning, so it is this spin's stake.
            val stake = vm.state.value.totalBet()
            vm.spin()
            assertTrue(awaitMain { vm.state.value.pendingReels != null })
            vm.onSpinComplete()
            val result = vm.state.value.lastResult!!
            // Three reels of three symbols each, and they are the reels left showing.
            assertEquals(listOf(3, 3, 3), result.reels.map { it.size })
            assertEquals(result.reels, vm.state.value.currentReels)
            // each win line is three alike and pays the bet per line times its multiplier
            result.winLines.forEach { line ->
                assertEquals(1, line.symbols.distinct().size)
                // For example, a bet per line of 2 and a multiplier of 5 must give a winAmount of
                // 10.
                assertEquals(0, (vm.state.value.betAmount * BigDecimal(line.multiplier)).compareTo(line.winAmount))
            }
            val paid = result.winLines.fold(BigDecimal.ZERO) { sum, line -> sum + line.winAmount }
            assertEquals(0, paid.compareTo(result.totalWin))
            // For example, 1000 before, a stake of 10 and lines paying 20 must leave 1010.
            assertEquals(0, (before - stake + paid).compareTo(vm.state.value.balance))
            assertEquals(0, balance().compareTo(vm.state.value.balance))
            lineWins += result.winLines.size
            // Caps the loop at 40 spins, failing with this message instead of looping forever.
            assertTrue("no line won in 40 spins", ++spins < 40)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun twoRouletteSpinsInARowOnTheScreenEachSettleTheShownBalanceToTheStandIns() {
        val vm = graph.viewModel<RouletteViewModel> { rouletteViewModelProvider }
        compose.setContent { RouletteScreen(onBack = {}, model = vm) }
        // The screen first shows the credited balance as "1000 XMID".
        compose.waitUntil(15_000) { compose.shown(hasText("1000 XMID")) && vm.state.value.sessionId != null && vm.state.value.isConnected }
        compose.onNodeWithText("Even").performClick()
        compose.onNodeWithText("1st 12").performClick()
        // the spin button shows the bet per selection
        val spin = Currency.XMID.formatAmount(vm.state.value.betAmount)
        for (spins in 1..2) {
            // The button is found by its amount label, its click action and its enabled state, so
            // a button still disabled from the last spin does not match.
            compose.onNode(hasText(spin) and hasClickAction() and isEnabled()).performClick()
            // the wheel stops on the hub's result: the balance shown is the stand-in's and the button is enabled again
            compose.waitUntil(15_000) {
                compose.shown(hasText(Currency.XMID.formatAmount(balance()))) && compose.shown(hasText(spin) and hasClickAction() and isEnabled()) &&
                    vm.state.value.lastResults.size == spins
            }
        }
        assertEquals(0, balance().compareTo(vm.state.value.balance))
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun theSlotsSpinButtonStandsBesideAutoAndATapSpins() {
        val vm = graph.viewModel<SlotViewModel> { slotViewModelProvider }
        compose.setContent { SlotScreen(onBack = {}, model = vm) }
        compose.waitUntil(15_000) { compose.shown(hasText("1000 XMID")) && vm.state.value.sessionId != null && vm.state.value.isConnected }
        // Read before the tap, so it is the stake of this spin.
        val stake = vm.state.value.totalBet()
        compose.onNodeWithText("AUTO").assertIsDisplayed()
        compose.onNode(hasText("SPIN") and hasClickAction()).assertIsDisplayed().performClick()
        // the reels stop on the hub's result, and the balance shown is the stand-in's
        compose.waitUntil(15_000) {
            compose.shown(hasText(Currency.XMID.formatAmount(balance()))) && vm.state.value.lastResult != null && !vm.state.value.isSpinning
        }
        val win = vm.state.value.lastResult!!.totalWin
        // The backend's balance must equal 1000 less the stake plus whatever this spin won.
        assertEquals(0, (BigDecimal(1000) - stake + win).compareTo(balance()))
    }
}
