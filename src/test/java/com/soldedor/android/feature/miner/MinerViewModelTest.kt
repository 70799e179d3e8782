package com.soldedor.android.feature.miner

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.game.hub.GameHubClient
import app.miner.ui.MinerScreen
import app.miner.ui.SpeedRating
import app.model.UpgradeType
import app.nav.AppGraph
import app.nav.awaitMain
import app.nav.withRegisteredHost
import app.nav.shown
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The miner through its view model, from the app's component (SwitchingProvider case 11: auth
 * repository, game hub, wallet balances, context), against the stand-in, and on its screen.
 */
@RunWith(RobolectricTestRunner::class)
class MinerViewModelTest {
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    private lateinit var backend: StandInBackend
    private lateinit var hub: GameHubClient
    private val email = "miner@example.com"

    @After
    fun tearDown() {
        if (::hub.isInitialized) runBlocking { hub.disconnect() }
        if (::backend.isInitialized) backend.close()
    }

    private fun viewModel(): MinerViewModel {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        backend.register(email, "secret-pass-1")
        backend.credit(email, "MIDAS", 1000.0)
        val graph = AppGraph(backend)
        graph.logIn(email, "secret-pass-1")
        hub = graph.hub
        return graph.viewModel { minerViewModelProvider }
    }

    @Test
    fun anUpgradeBoughtAVeinTappedAndMidasExchangedToXmid() {
        val vm = viewModel()
        // the session and the hub's miner state: the MIDAS balance as coins, every upgrade at 0
        assertTrue("session", awaitMain { vm.state.value.sessionId != null && vm.state.value.gameState.coins == 1000 })

        vm.buyUpgrade(UpgradeType.COMBO_MULTIPLIER)
        assertTrue("bought", awaitMain { vm.state.value.gameState.upgrades[UpgradeType.COMBO_MULTIPLIER]!!.level == 1 })
        val afterUpgrade = backend.balance(email, "MIDAS")
        assertTrue(afterUpgrade < BigDecimal(1000))
        assertEquals(afterUpgrade.toInt(), vm.state.value.gameState.coins)

        // a vein tapped as soon as it shows is rated PERFECT by the hub and pays into MIDAS
        vm.spawnVein()
        val vein = vm.state.value.gameState.activeVeins.single()
        vm.tapVein(vein.id, Offset.Zero)
        assertTrue("tapped", awaitMain { vm.state.value.lastTapResult != null || vm.state.value.error != null })
        val tap = vm.state.value.lastTapResult!!
        assertEquals(SpeedRating.PERFECT, tap.speedRating)
        assertEquals(2.0f, tap.speedMultiplier)
        // combo 1 sits in the lowest tier (1.0), raised 10% by the combo multiplier's first level
        assertEquals(1, vm.state.value.gameState.combo)
        assertEquals(1.1f, tap.comboMultiplier, 1e-6f)
        val afterTap = backend.balance(email, "MIDAS")
        assertEquals(0, (afterUpgrade + BigDecimal(tap.finalReward)).compareTo(afterTap))
        assertEquals(afterTap.toInt(), vm.state.value.gameState.coins)
        assertEquals(1, vm.state.value.gameState.totalTaps)

        // the exchange dialog opens with the hub's rate; the XMID received is the amount at that rate
        vm.showExchangeDialog()
        assertTrue("rate", awaitMain { vm.state.value.showExchangeDialog })
        val rate = vm.state.value.exchangeRate!!.midasToXmidRate
        vm.exchangeMidas(BigDecimal(150))
        assertTrue("exchanged", awaitMain { !vm.state.value.showExchangeDialog })
        assertNotNull(vm.state.value.error)
        assertEquals(0, (afterTap - BigDecimal(150)).compareTo(backend.balance(email, "MIDAS")))
        assertEquals(0, (BigDecimal(150) * rate).compareTo(backend.balance(email, "XMID")))
    }

    @Test
    fun anExchangeUnderTheMinimumIsRefusedAndKeepsTheDialog() {
        val vm = viewModel()
        assertTrue("session", awaitMain { vm.state.value.sessionId != null && vm.state.value.gameState.coins == 1000 })
        vm.showExchangeDialog()
        assertTrue("rate", awaitMain { vm.state.value.showExchangeDialog })
        assertTrue(BigDecimal(50) < vm.state.value.exchangeRate!!.minExchangeAmount)
        vm.exchangeMidas(BigDecimal(50))
        assertTrue("refused", awaitMain { vm.state.value.error != null })
        assertTrue(vm.state.value.showExchangeDialog)
        assertEquals(0, BigDecimal(1000).compareTo(backend.balance(email, "MIDAS")))
        assertFalse(backend.balance(email, "XMID").signum() > 0)
    }

    @Test
    fun theTopBarOpensTheUpgradesWhereOneIsBoughtFromTheStandInsBalance() {
        val vm = viewModel()
        compose.setContent { MinerScreen(onBack = {}, viewModel = vm) }
        compose.waitUntil(15_000) { compose.shown("1000") && vm.state.value.sessionId != null }
        compose.onNodeWithContentDescription("Upgrades").performClick()
        // the first upgrade's buy button, in its row beside its name
        compose.onNode(hasClickAction() and hasAnySibling(hasText("QUICK_EYE"))).performClick()
        // the stand-in takes the price from MIDAS, and the coins shown follow it
        compose.waitUntil(15_000) { compose.shown(backend.balance(email, "MIDAS").toInt().toString()) && vm.state.value.gameState.upgrades[UpgradeType.QUICK_EYE]!!.level == 1 }
        val price = vm.state.value.gameState.upgrades[UpgradeType.QUICK_EYE]!!.cost
        assertTrue(price > 0)
        assertEquals(0, BigDecimal(1000 - price).compareTo(backend.balance(email, "MIDAS")))

        // the top bar's exchange: Cancel closes it with nothing exchanged
        compose.onNodeWithContentDescription("Exchange MIDAS").performClick()
        compose.waitUntil(15_000) { compose.shown("MAX") }
        compose.onNode(hasText("Cancel") and hasClickAction()).performClick()
        compose.waitUntil(15_000) { !compose.shown("MAX") && !vm.state.value.showExchangeDialog }
        assertEquals(0, BigDecimal(1000 - price).compareTo(backend.balance(email, "MIDAS")))
        // then all MIDAS left goes to XMID at the stand-in's rate
        compose.onNodeWithContentDescription("Exchange MIDAS").performClick()
        compose.waitUntil(15_000) { compose.shown("MAX") }
        compose.onNodeWithText("MAX").performClick()
        compose.onNode(hasText("Exchange") and hasClickAction()).performClick()
        compose.waitUntil(15_000) { !compose.shown("MAX") && backend.balance(email, "MIDAS").signum() == 0 }
        assertTrue(backend.balance(email, "XMID").signum() > 0)
    }
}
