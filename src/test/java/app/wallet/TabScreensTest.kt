/*
 * Composes the Home, Games and Wallet tabs on view models taken from an AppGraph logged in to an
 * account funded with 100 XMID and 25 USDT. Each test checks what the tab renders and which
 * callbacks fire. The tall w411dp-h1600dp screen gives the tabs room to compose lower content
 * without scrolling. Each test starts its own backend in setUp, after the keystore replacement is
 * installed, and closes it in tearDown.
 */
package app.wallet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.home.ui.HomeTabContent
import app.model.Asset
import app.model.WithdrawRequest
import app.nav.AppGraph
import app.nav.awaitMain
import app.nav.withRegisteredHost
import app.wallet.ui.WalletScreen
import com.soldedor.android.feature.games.GamesViewModel
import com.soldedor.android.feature.home.HomeViewModel
import com.soldedor.android.feature.wallet.WalletViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import games.ui.GamesScreen
import games.ui.StatusFilter
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Home, Games and Wallet tabs composed on their view models, built from the app's component. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TabScreensTest {
    /**
     * This rule is not annotated on its own; it runs only through the chain below.
     */
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        backend.register("tabs@example.com", "secret-pass-1")
        backend.credit("tabs@example.com", "XMID", 100.0)
        backend.credit("tabs@example.com", "USDT", 25.0)
        // Logs in before any view model is built, so each one loads this account's data.
        graph = AppGraph(backend).also { it.logIn("tabs@example.com", "secret-pass-1") }
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun homeShowsTheTotalAndOpensDepositAndGames() {
        // Labels are recorded in the order their callbacks fire.
        val opened = mutableListOf<String>()
        compose.setContent {
            // Each positional callback appends its own label; only the labels the test expects may
            // appear.
            HomeTabContent(
                { opened += "balance" }, { opened += "deposit" }, { opened += "withdraw" },
                { opened += "roulette" }, { opened += "slots" }, { opened += "crash" },
                { opened += "blackjack" }, { opened += "dice" }, { opened += "miner" },
                contentPadding = PaddingValues(),
                viewModel = graph.viewModel<HomeViewModel> { homeViewModelProvider },
            )
        }
        // 100 XMID at 0.10 and 25 USDT at 1
        compose.waitUntil(10_000) { compose.onAllNodesWithText("35.00", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The button is found by test tag, not by text.
        compose.onNodeWithTag("homeDepositButton").performClick()
        // The card of a hot game opens its own screen; a game under maintenance opens nothing
        compose.onAllNodesWithText("Roulette")[0].performClick()
        // The Gold Rush card opens through the slots callback.
        compose.onAllNodesWithText("Gold Rush")[0].performClick()
        compose.onAllNodesWithText("Mines")[0].performClick()
        // runOnIdle waits for the clicks to settle; Mines, under maintenance, adds nothing.
        compose.runOnIdle { assertEquals(listOf("deposit", "roulette", "slots"), opened) }
    }

    @Test
    fun walletShowsBalancesByAssetAndIncomingInUsd() {
        // The 4 USDT withdrawal is made before the screen composes, so its balance and history
        // appear on first load.
        runBlocking { graph.walletRepository.createWithdraw(WithdrawRequest(Asset.USDT, BigDecimal("4"), "TAbc")).getOrThrow() }
        compose.setContent { WalletScreen(onBack = {}, isEmbedded = true, viewModel = graph.viewModel<WalletViewModel> { walletViewModelProvider }) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("100 XMID").fetchSemanticsNodes().isNotEmpty() }
        // 25 USDT less the 4 withdrawn and the 3 USDT fee
        compose.onNodeWithText("18 USDT").assertExists()
        // Incoming in USD: 100 × 0.10 + 25 × 1 = 35.00.
        compose.onNodeWithText("$35.00").assertExists()
        // the withdrawal's history row carries one minus sign, and Spent counts it once
        compose.onNodeWithText("-4 USDT").assertExists()
        // Two minus signs would mean the sign was applied twice.
        compose.onNodeWithText("--4 USDT").assertDoesNotExist()
        // Spent: 4 USDT at 1 = $4.00.
        compose.onNodeWithText("$4.00").assertExists()
    }

    @Test
    fun gamesCatalogFiltersByStatusAndSearch() {
        val vm = graph.viewModel<GamesViewModel> { gamesViewModelProvider }
        compose.setContent { GamesScreen(false, PaddingValues(), model = vm) }
        compose.onNodeWithText("Crash").assertExists()
        // Maintenance lists only the games coming soon
        compose.runOnIdle { vm.setStatusFilter(StatusFilter.MAINTENANCE) }
        compose.onNodeWithText("Mines").assertExists()
        compose.onNodeWithText("Crash").assertDoesNotExist()
        // The search matches name or id, whatever the case, among the playable games only
        compose.runOnIdle { vm.setStatusFilter(StatusFilter.ACTIVE); vm.setSearchQuery("  ROU ") }
        compose.onNodeWithText("Roulette").assertExists()
        // Live Roulette also contains the text, so its absence shows the ACTIVE filter still
        // applies.
        compose.onNodeWithText("Live Roulette").assertDoesNotExist()
        // Neither name contains slots_, so these two games match by id.
        compose.runOnIdle { vm.setSearchQuery("slots_") }
        compose.onNodeWithText("Gold Rush").assertExists()
        compose.onNodeWithText("Fruit Party").assertExists()
        compose.runOnIdle { vm.setSearchQuery("poker") }
        // A query that matches nothing shows the empty-search message.
        compose.onNodeWithText("No games match your search").assertExists()
    }
}
