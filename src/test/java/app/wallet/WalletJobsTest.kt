/*
 * Covers wallet work end to end against a backend account funded with 100 XMID and 25 USDT. Each
 * view model comes from a logged-in AppGraph and is driven through its own methods; the withdrawal
 * test drives the composed WithdrawScreen instead. Most assertions wait on the main looper with
 * awaitMain until a state flow settles. They then compare amounts with compareTo, so 25 and 25.00
 * count as equal. The withdrawal fee is 3 USDT throughout.
 */
package app.wallet

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.history.ui.FilterOption
import app.model.Asset
import app.model.BetDirection
import app.model.Currency
import app.model.GameType
import app.model.TransactionStatus
import app.model.TransactionType
import app.model.WithdrawRequest
import app.model.WithdrawStatus
import app.nav.AppGraph
import app.nav.awaitMain
import app.nav.withRegisteredHost
import app.nav.shown
import com.soldedor.android.feature.balance.BalanceViewModel
import com.soldedor.android.feature.deposit.DepositViewModel
import com.soldedor.android.feature.games.GamesViewModel
import com.soldedor.android.feature.history.HistoryViewModel
import com.soldedor.android.feature.home.HomeViewModel
import com.soldedor.android.feature.wallet.WalletViewModel
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import feature.withdraw.ui.WithdrawScreen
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

/** One test a wallet job, each through its view model from the app's component (a withdrawal also through its screen), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph
    /**
     * The same credentials register the account and log it in.
     */
    private val email = "wallet@example.com"
    private val password = "secret-pass-1"
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        backend.register(email, password)
        backend.credit(email, "XMID", 100.0)
        backend.credit(email, "USDT", 25.0)
        graph = AppGraph(backend).also { it.logIn(email, password) }
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Null is never equal; compareTo ignores scale.
     */
    private fun same(expected: String, actual: BigDecimal?) = actual != null && BigDecimal(expected).compareTo(actual) == 0

    @Test
    fun balancesOfTwoCurrenciesAreLoaded() {
        // Balances load as soon as the view model is built; the test waits for loading to end.
        val vm = graph.viewModel<BalanceViewModel> { balanceViewModelProvider }
        assertTrue(awaitMain { !vm.state.value.loading })
        val state = vm.state.value
        // Maps currency to balance.
        val byAsset = state.items.associate { it.currency to it.balance }
        assertTrue(same("100", byAsset[Asset.XMID]))
        assertTrue(same("25", byAsset[Asset.USDT]))
        // 100 XMID at the opening price 0.10 plus 25 USDT at 1
        assertTrue(state.totalUsd.toString(), same("35", state.totalUsd))
        // the game screens read the same balances from the price store
        assertTrue(same("100", graph.priceStore.state.value.balances[Currency.XMID]))
        // Game screens share this price store, so they see the same 0.10 price.
        assertTrue(same("0.10", graph.priceStore.priceFor(Currency.XMID)))
    }

    @Test
    fun homeShowsTheTotalBalanceInUsd() {
        val vm = graph.viewModel<HomeViewModel> { homeViewModelProvider }
        // The home total uses the same sum: 100 × 0.10 + 25 = 35.
        assertTrue(awaitMain { same("35", vm.state.value.balance) })
        assertEquals(null, vm.state.value.error)
    }

    @Test
    fun depositAddressIsFetchedPerAssetAndRenewed() {
        val vm = graph.viewModel<DepositViewModel> { depositViewModelProvider }
        // The first address belongs to the default asset, on the Midas network.
        assertTrue(awaitMain { vm.state.value.address != null })
        assertEquals("Midas", vm.state.value.address!!.network)
        // Switching asset fetches that asset's address; the test waits until the address reports
        // BTC.
        vm.selectAsset(Asset.BTC)
        assertTrue(awaitMain { vm.state.value.address?.asset == Asset.BTC })
        val first = vm.state.value.address!!
        assertEquals("Bitcoin", first.network)
        assertTrue(first.address, first.address.startsWith("bc1q"))
        vm.requestNewAddress()
        // The renewed address must differ from the first one.
        assertTrue(awaitMain { vm.state.value.address?.address.let { it != null && it != first.address } })
        // a deposit the chain delivers to the new address reaches the balance
        backend.deposit(vm.state.value.address!!.address, BigDecimal("0.5"))
        // The backend credits the deposit to this account because the new address is registered to
        // it.
        assertTrue(same("0.5", backend.balance(email, "BTC")))
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun withdrawalIsCreatedListedAndCancelled() {
        val vm = graph.viewModel<WithdrawViewModel> { withdrawViewModelProvider }
        compose.setContent { WithdrawScreen(onBack = {}, model = vm) }
        // Requiring a click action keeps text nodes reading Cancel, such as status labels, out of
        // the match.
        val cancelButton = hasText("Cancel") and hasClickAction()
        // Inputs wait until balances and history have loaded, so a late load cannot reset them.
        assertTrue(awaitMain { !vm.state.value.isLoadingBalances && !vm.state.value.isLoadingHistory })
        compose.onNodeWithText("USDT").performClick()
        // Text fields in screen order: address first, amount second.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("TXyz1234567890")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("7")
        // Only the clickable Withdraw matches, not the screen's title text.
        compose.onNode(hasText("Withdraw") and hasClickAction()).performClick()
        // the confirm dialog shows the 3 USDT fee and the total the balance falls by
        compose.onNode(hasText("3 USDT") and hasAnyAncestor(isDialog())).assertExists()
        // 7 + 3 = 10 USDT.
        compose.onNode(hasText("10 USDT") and hasAnyAncestor(isDialog())).assertExists()
        compose.onNodeWithText("Confirm").performClick()
        // the view model's state is awaited on the main looper: compose's waitUntil doesn't run it while the button spins
        assertTrue(awaitMain { vm.state.value.success && vm.state.value.withdraws.isNotEmpty() })
        // OK dismisses the success dialog before the list is checked.
        compose.onNodeWithText("OK").performClick()
        val pending = vm.state.value.withdraws.single()
        assertEquals(WithdrawStatus.PENDING, pending.status)
        assertTrue(same("7", pending.amount))
        // 25 − 7 − 3 = 15.
        assertTrue(same("15", backend.balance(email, "USDT")))
        compose.waitUntil(10_000) { compose.shown("Pending") }
        // A pending withdrawal shows no Cancel button.
        assertTrue(compose.onAllNodes(cancelButton).fetchSemanticsNodes().isEmpty())

        // the chain rejects it: after a refresh its card reads Failed and offers Cancel
        backend.failWithdrawal(pending.id, "Rejected by the network")
        // The screen learns of the failure only after a manual refresh.
        compose.onNodeWithText("Refresh").performClick()
        compose.waitUntil(10_000) { compose.shown("Failed") && compose.shown("Rejected by the network") }
        compose.onNode(cancelButton).performClick()
        compose.onNodeWithText("Are you sure you want to cancel this withdrawal?").assertExists()
        compose.onNodeWithText("Confirm").performClick()
        // amount and fee come back, and the card reads Cancelled with no Cancel left
        assertTrue(awaitMain { same("25", vm.state.value.balances[Asset.USDT]) })
        // compose waits for the Cancelled label once the view model's state has settled.
        compose.waitUntil(10_000) { compose.shown("Cancelled") }
        assertTrue(same("25", backend.balance(email, "USDT")))
        assertEquals(WithdrawStatus.CANCELLED, vm.state.value.withdraws.single().status)
        // No Cancel button remains after cancelling.
        assertTrue(compose.onAllNodes(cancelButton).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun savedAddressIsAddedAndDeleted() {
        val vm = graph.viewModel<WithdrawViewModel> { withdrawViewModelProvider }
        assertTrue(awaitMain { !vm.state.value.isLoadingAddresses })
        // The address is set before the dialog opens; saving uses it with the label entered in the
        // dialog.
        vm.setAddress("M1234567890abcdef")
        vm.showSaveAddressDialog()
        vm.setAddressLabel("Cold wallet")
        vm.saveCurrentAddress()
        assertTrue(awaitMain { vm.state.value.savedAddresses.size == 1 && !vm.state.value.isSubmitting })
        val saved = vm.state.value.savedAddresses.single()
        assertEquals("Cold wallet", saved.label)
        // The saved address takes the asset selected by default, XMID.
        assertEquals(Asset.XMID, saved.asset)
        assertEquals("Midas", saved.network)
        assertTrue(!vm.state.value.showSaveAddressDialog)

        vm.deleteSavedAddress(saved.id)
        // Deleting also sets the success message, which the test matches word for word.
        assertTrue(awaitMain { vm.state.value.savedAddresses.isEmpty() && vm.state.value.successMessage == "Address deleted!" })
    }

    @Test
    fun financialHistoryIsFilteredToDeposits() {
        // one withdrawal, then cancelled: it stays in the history as failed
        runBlocking {
            val result = graph.walletRepository.createWithdraw(WithdrawRequest(Asset.USDT, BigDecimal("5"), "TAbc")).getOrThrow()
            // The second call takes the new withdrawal's id.
            graph.walletRepository.fetchRate(result.id).getOrThrow()
        }
        val vm = graph.viewModel<HistoryViewModel> { historyViewModelProvider }
        assertTrue(awaitMain { !vm.state.value.isLoading })
        val all = vm.state.value.transactions
        // Newest first: the withdrawal, then the two funding deposits.
        assertEquals(listOf(TransactionType.WITHDRAW, TransactionType.DEPOSIT, TransactionType.DEPOSIT), all.map { it.type })
        assertEquals(TransactionStatus.FAILED, all.first().status)

        vm.setFilter(FilterOption.DEPOSITS)
        assertEquals(FilterOption.DEPOSITS, vm.state.value.filter)
        // The DEPOSITS filter keeps one row per funded asset.
        assertEquals(setOf(Asset.XMID, Asset.USDT), vm.state.value.transactions.map { it.asset }.toSet())
        assertTrue(vm.state.value.transactions.all { it.type == TransactionType.DEPOSIT })
        vm.setFilter(FilterOption.WITHDRAWALS)
        // The WITHDRAWALS filter leaves only the withdrawal made above.
        assertEquals(1, vm.state.value.transactions.size)
    }

    @Test
    fun walletSumsIncomingAndOutgoingInUsd() {
        runBlocking { graph.walletRepository.createWithdraw(WithdrawRequest(Asset.USDT, BigDecimal("5"), "TAbc")).getOrThrow() }
        val vm = graph.viewModel<WalletViewModel> { walletViewModelProvider }
        // The test waits for the first refresh to finish before reading any field.
        assertTrue(awaitMain { !vm.state.value.isRefreshing })
        val state = vm.state.value
        assertEquals(null, state.balanceError)
        assertEquals(null, state.transactionsError)
        // deposits: 100 XMID at 0.10 and 25 USDT at 1; withdrawals: 5 USDT
        assertTrue(state.incomingUsd.toString(), same("35", state.incomingUsd))
        assertTrue(state.outgoingUsd.toString(), same("5", state.outgoingUsd))
        // Two deposits plus one withdrawal.
        assertEquals(3, state.financialTransactions.size)
        // the withdrawal's amount counts once, positive, under its type; the 3 USDT fee leaves 17
        assertTrue(same("5", state.financialTransactions.single { it.type == TransactionType.WITHDRAW }.amount))
        // 25 − 5 − 3 = 17.
        assertTrue(state.balanceItems.any { it.currency == Asset.USDT && same("17", it.balance) })
    }

    @Test
    fun gamesTabListsOnlyGameTransactions() = runBlocking {
        // The hub client is used directly, and finally disconnects it even if a call fails.
        val client = graph.hub
        try {
            // Account info is fetched before the session starts.
            client.getAccountInfo().getOrThrow()
            val session = client.startSession(GameType.Dice, Currency.XMID, false, false).getOrThrow()
            // A single dice roll creates the game transactions.
            client.rollDice(session.sessionId, BigDecimal(5), BigDecimal(50), BetDirection.Over).getOrThrow()
        } finally {
            client.disconnect()
        }
        val vm = graph.viewModel<GamesViewModel> { gamesViewModelProvider }
        // Game transactions load only on this explicit refresh.
        vm.refreshGameTransactions()
        assertTrue(awaitMain { !vm.state.value.gameTransactionsLoading && vm.state.value.gameTransactions.isNotEmpty() })
        val types = vm.state.value.gameTransactions.map { it.type }
        assertTrue(types.toString(), TransactionType.BET in types)
        // Only BET, WIN and BONUS may appear, so the funding deposits must be excluded.
        assertTrue(types.toString(), types.all { it == TransactionType.BET || it == TransactionType.WIN || it == TransactionType.BONUS })
    }
}
