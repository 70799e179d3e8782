/*
 * Checks wallet rules against an AppGraph logged in to a StandInBackend. setUp gives every test a
 * fresh backend, one registered account credited with 10 USDT and a logged-in graph, and tearDown
 * closes the backend. The first test feeds server status words to the transaction and wallet
 * repositories' parsers. The second compares each Asset's network with the repository's chain
 * name. The third walks WithdrawViewModel through each validation message in turn, then makes one
 * valid submit.
 */
package app.wallet

import app.model.Asset
import app.model.TransactionStatus
import app.model.WithdrawStatus
import app.nav.AppGraph
import app.nav.awaitMain
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the wallet jobs rest on: status words from the server, the chain per asset, the withdraw form's checks. */
@RunWith(RobolectricTestRunner::class)
class WalletRulesTest {
    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        // Runs before the backend and the graph are created, so anything they build that asks for
        // the Android key store finds the installed one.
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        backend.register("rules@example.com", "secret-pass-1")
        // This 10 USDT is the balance that the withdraw test's 10.5 and Max checks are measured
        // against.
        backend.credit("rules@example.com", "USDT", 10.0)
        graph = AppGraph(backend).also { it.logIn("rules@example.com", "secret-pass-1") }
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun statusWordsAreParsedWithAPendingFallback() {
        val tx = graph.txRepository
        // Matching ignores case: "confirmed" and "COMPLETED" both give CONFIRMED, and "Cancelled"
        // gives FAILED.
        assertEquals(TransactionStatus.CONFIRMED, tx.parseStatus("confirmed"))
        assertEquals(TransactionStatus.CONFIRMED, tx.parseStatus("COMPLETED"))
        assertEquals(TransactionStatus.FAILED, tx.parseStatus("Cancelled"))
        // A word with no match, such as "on-hold", falls back to PENDING instead of failing.
        assertEquals(TransactionStatus.PENDING, tx.parseStatus("on-hold"))
        val wallet = graph.walletRepository
        assertEquals(WithdrawStatus.PROCESSING, wallet.parseWithdrawStatus("processing"))
        assertEquals(WithdrawStatus.CANCELLED, wallet.parseWithdrawStatus("CANCELLED"))
        assertEquals(WithdrawStatus.PENDING, wallet.parseWithdrawStatus("queued"))
        // Unlike the status parsers, parseNetwork has no fallback and returns null for a name it
        // does not know.
        assertEquals(null, wallet.parseNetwork("DOGE"))
    }

    @Test
    fun eachAssetGoesOutOnItsOwnChain() {
        // the repository's ordinal lookup and the asset's own network name agree for every asset
        for (asset in Asset.entries) assertEquals(asset.name, asset.network, graph.walletRepository.chainName(asset))
        // Pins one known value, since the loop above would still pass if both sides changed
        // together.
        assertEquals("Tron", graph.walletRepository.chainName(Asset.USDT))
    }

    @Test
    fun withdrawFormRejectsBadInputBeforeAnyRequest() {
        val vm = graph.viewModel<WithdrawViewModel> { withdrawViewModelProvider }
        // Balances must be loaded first, or the balance and Max checks below would compare against
        // nothing.
        assertTrue(awaitMain { !vm.state.value.isLoadingBalances })
        vm.selectAsset(Asset.USDT)
        // With the address still empty, the address check fires before any amount check.
        vm.submit()
        assertEquals("Please enter a valid address", vm.state.value.errorMessage)
        vm.setAddress("TXyz")
        // "TXyz" passes the address check, so the failure now comes from parsing the amount.
        vm.setAmount("ten")
        vm.submit()
        assertEquals("Please enter a valid amount", vm.state.value.errorMessage)
        vm.setAmount("0")
        vm.submit()
        assertEquals("Amount must be greater than 0", vm.state.value.errorMessage)
        // 10.5 is a valid positive number but exceeds the 10 credited.
        vm.setAmount("10.5")
        vm.submit()
        assertEquals("Insufficient balance", vm.state.value.errorMessage)
        // Max takes the fee off the balance: 10 USDT less the 3 USDT fee
        vm.setMaxAmount()
        assertEquals("7", vm.state.value.amount())
        vm.submit()
        assertTrue(vm.state.value.submitted)
        assertEquals(null, vm.state.value.errorMessage)
    }
}
