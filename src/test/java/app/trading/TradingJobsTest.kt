package app.trading

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.flows.TokenRepository
import app.model.TokenSet
import app.model.TradeSide
import app.nav.AppGraph
import app.nav.awaitMain
import app.nav.withRegisteredHost
import app.nav.shown
import app.repository.AuthRepository
import auth.SessionController
import com.soldedor.android.feature.trading.TradingViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import dagger.Lazy
import java.math.BigDecimal
import java.time.Instant
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trading.OrderSubmitAction
import trading.QuantityInputHandler
import trading.TradingScreen
import trading.formatDecimal
import trading.isBuyPriceInvalid
import trading.resetAmount

/**
 * Spot trading against the stand-in's XMIDUSDT book: the buyer on the app's component (the hub
 * client of SingletonProvider case 31, the view model of SwitchingProvider case 23), the seller on
 * another device.
 */
@RunWith(RobolectricTestRunner::class)
class TradingJobsTest {
    private lateinit var backend: StandInBackend
    private lateinit var buyer: AppGraph
    private lateinit var sellerTokens: TokenRepository
    private val clients = ArrayList<TradingHubClient>()
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        for (email in listOf("buyer@example.com", "seller@example.com")) backend.register(email, "secret-pass-1")
        backend.credit("buyer@example.com", "USDT", 100.0)
        backend.credit("seller@example.com", "XMID", 100.0)
        buyer = AppGraph(backend).also { it.logIn("buyer@example.com", "secret-pass-1") }
        clients += buyer.tradingHub
        sellerTokens = TokenRepository(buyer.context)
        runBlocking { sellerTokens.saveTokens(AppGraph.login(backend, "seller@example.com", "secret-pass-1")) }
    }

    @After
    fun tearDown() {
        runBlocking { clients.forEach { it.disconnect() } }
        backend.close()
    }

    /** The seller's client on another device: its own tokens, fresh, so nothing is refreshed. */
    private fun sellerClient(): TradingHubClient =
        TradingHubClient(sellerTokens, SessionController(Lazy<AuthRepository> { error("no refresh expected") }, sellerTokens), backend.baseUrl)
            .also { clients += it }

    private fun same(expected: String, actual: BigDecimal?) = actual != null && BigDecimal(expected).compareTo(actual) == 0

    @Test
    fun aLimitOrderThatCrossesARestingOneYieldsAMyTrade() = runBlocking {
        val maker = sellerClient()
        maker.resetConnection().getOrThrow()
        maker.placeOrder(TradeSide.Sell, BigDecimal("0.12"), BigDecimal("10")).getOrThrow()

        // the buyer's stored token reads as expired and the stand-in no longer takes it: the connect refreshes first
        val stale = buyer.tokenStore.currentToken.value!!
        buyer.tokenStore.saveTokens(TokenSet(stale.accessToken, stale.refreshToken, Instant.now().epochSecond - 10))
        backend.expireAccessTokens()
        val taker = buyer.tradingHub
        val subscribed = CompletableDeferred<Unit>()
        val fill = async(Dispatchers.IO) { taker.tradeEvents.onSubscription { subscribed.complete(Unit) }.first() }
        subscribed.await()
        taker.resetConnection().getOrThrow()
        assertNotEquals(stale.accessToken, buyer.tokenStore.getAccessToken())

        taker.placeOrder(TradeSide.Buy, BigDecimal("0.13"), BigDecimal("4")).getOrThrow()
        val trade = withTimeout(10_000) { fill.await() }
        // filled at the resting order's price; the buyer pays 0.48 USDT and gets the 4 XMID
        assertEquals(TradeSide.Buy, trade.side)
        assertEquals("XMIDUSDT", trade.pair)
        assertTrue(same("0.12", trade.price) && same("4", trade.quantity))
        assertTrue(same("99.52", backend.balance("buyer@example.com", "USDT")))
        assertTrue(same("4", backend.balance("buyer@example.com", "XMID")))
    }

    @Test
    fun theSnapshotBookUpdatesAndFillsReachTheViewModel() {
        val vm = buyer.viewModel<TradingViewModel> { tradingViewModelProvider }
        assertTrue(awaitMain { vm.snapshot.value != null })
        assertTrue(same("100", vm.snapshot.value!!.balances.single { it.currency == "USDT" }.available))
        assertTrue(vm.snapshot.value!!.asks.isEmpty())

        // another account's resting order reaches the view model as an OrderBookUpdated
        val maker = sellerClient()
        runBlocking {
            maker.resetConnection().getOrThrow()
            maker.placeOrder(TradeSide.Sell, BigDecimal("0.12"), BigDecimal("10")).getOrThrow()
        }
        assertTrue(awaitMain { vm.snapshot.value!!.asks.isNotEmpty() })
        val level = vm.snapshot.value!!.asks.single()
        assertTrue(same("0.12", level.price) && same("10", level.quantity))

        // the view model's own order crosses it: its fill, the public trade and the chart follow
        vm.placeOrder(TradeSide.Buy, BigDecimal("0.12"), BigDecimal("4"))
        assertTrue(awaitMain { vm.myTrades.value.isNotEmpty() && vm.marketTrades.value.isNotEmpty() && !vm.uiState.value.placing })
        assertEquals(TradeSide.Buy, vm.myTrades.value.single().side)
        assertTrue(same("4", vm.marketTrades.value.single().quantity))
        assertTrue(same("0.12", vm.chartCandles.value.last().close))
        assertTrue(awaitMain { same("6", vm.snapshot.value!!.asks.single().quantity) })
        assertEquals(null, vm.uiState.value.error)
    }

    @Test
    fun theScreenShowsTheBookPlacesAnOrderAndCancelsItFromTheOpenOrders() {
        runBlocking {
            val maker = sellerClient()
            maker.resetConnection().getOrThrow()
            maker.placeOrder(TradeSide.Sell, BigDecimal("0.12"), BigDecimal("10")).getOrThrow()
        }
        val vm = buyer.viewModel<TradingViewModel> { tradingViewModelProvider }
        // connected, with the ask, before the screen composes: under the test host a flow that the hub
        // sets off the main thread during the first composition can be missed, which a device doesn't do
        assertTrue(awaitMain { vm.snapshot.value?.asks?.isNotEmpty() == true })
        compose.setContent { TradingScreen(onBack = {}, viewModel = vm) }
        // the seller's ask in the book
        compose.waitUntil(10_000) { compose.shown("0.120000") && compose.shown("10.000000") }

        // a buy under the ask rests: it shows in the book's bids and in the open orders
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("0.11")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("5")
        compose.onNodeWithText("Place order").performScrollTo().performClick()
        compose.waitUntil(10_000) { vm.snapshot.value!!.openOrders.isNotEmpty() && compose.shown("0.110000") }
        val order = vm.snapshot.value!!.openOrders.single()
        assertTrue(order.side == "buy" && same("0.11", order.price) && same("5", order.quantity))
        assertTrue(compose.shown(order.id.toString()))

        compose.onNodeWithText("Cancel").performScrollTo().performClick()
        compose.waitUntil(10_000) { !compose.shown(order.id.toString()) && !compose.shown("0.110000") }
        assertTrue(vm.snapshot.value!!.openOrders.isEmpty())
        assertEquals(null, vm.uiState.value.error)
    }

    @Test
    fun aKlineChartIsLoadedOverRest() {
        runBlocking {
            val maker = sellerClient()
            maker.resetConnection().getOrThrow()
            maker.placeOrder(TradeSide.Sell, BigDecimal("0.12"), BigDecimal("10")).getOrThrow()
            val taker = buyer.tradingHub
            taker.resetConnection().getOrThrow()
            // the taker's own Trade and MyTrade events are in before the view model collects, so neither reaches its chart late
            val subscribed = List(2) { CompletableDeferred<Unit>() }
            val trade = async(Dispatchers.IO) { taker.orderBookEvents.onSubscription { subscribed[0].complete(Unit) }.first() }
            val fill = async(Dispatchers.IO) { taker.tradeEvents.onSubscription { subscribed[1].complete(Unit) }.first() }
            subscribed.forEach { it.await() }
            taker.placeOrder(TradeSide.Buy, BigDecimal("0.12"), BigDecimal("4")).getOrThrow()
            withTimeout(10_000) { trade.await(); fill.await() }
        }
        val vm = buyer.viewModel<TradingViewModel> { tradingViewModelProvider }
        // the stand-in's candle of that trade, volume included (a candle the live tape makes has none)
        assertTrue(awaitMain { vm.chartCandles.value.isNotEmpty() })
        val candle = vm.chartCandles.value.single()
        assertTrue(same("0.12", candle.close) && same("4", candle.volume))
        assertEquals(0L, candle.timeUnix % 3600)
        vm.setKlineInterval("1d")
        assertTrue(awaitMain { vm.chartCandles.value.singleOrNull()?.let { it.timeUnix % 86_400 == 0L } == true })
        // the market tape and the user's trades come over REST after the candles
        assertTrue(awaitMain { vm.marketTrades.value.isNotEmpty() && vm.myTrades.value.isNotEmpty() })
        assertTrue(same("0.12", vm.marketTrades.value.single().price))
        assertTrue(same("4", vm.myTrades.value.single().quantity))
    }

    @Test
    fun theOrderFormSubmitsOnlyPositiveEightDecimalValuesItsSliderSharesTheBalancesAndTheTapesShowSixDecimals() {
        val placed = ArrayList<Triple<TradeSide, BigDecimal, BigDecimal>>()
        val snapshot = TradingSnapshot("XMIDUSDT", "XMID", "USDT", BigDecimal.ZERO, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), 0L)
        fun submit(price: String, quantity: String) = OrderSubmitAction(
            snapshot, { side, p, q -> placed += Triple(side, p, q) }, mutableStateOf(false),
            mutableStateOf(price), mutableStateOf(quantity), mutableStateOf(TradeSide.Sell),
        )()

        submit(" 0.125 ", "2.123456789")
        assertEquals(Triple(TradeSide.Sell, BigDecimal("0.12500000"), BigDecimal("2.12345678")), placed.single())
        // blank, not a number, zero, negative, or zero once cut to eight decimals: nothing is placed
        for ((price, quantity) in listOf("" to "1", "abc" to "1", "0" to "1", "0.1" to "-1", "0.1" to "0.000000009")) submit(price, quantity)
        assertEquals(1, placed.size)

        assertEquals("0.100000", formatDecimal(BigDecimal("0.1"), 6))
        assertEquals("1.234568", formatDecimal(BigDecimal("1.2345675"), 6))
        assertEquals("1000.000000", formatDecimal(BigDecimal("1E+3"), 6))

        // the slider's share of the snapshot's balances: a sell takes the base asset, a buy the quote asset at the price
        val funded = snapshot.copy(balances = listOf(SpotBalance("XMID", BigDecimal("8"), BigDecimal.ZERO), SpotBalance("USDT", BigDecimal("10"), BigDecimal.ZERO)))
        val side = mutableStateOf(TradeSide.Sell)
        val price = mutableStateOf("0.5")
        val quantity = mutableStateOf("")
        val percent = mutableFloatStateOf(25f)
        resetAmount(quantity, percent, side, price, funded)
        assertEquals("2", quantity.value)
        side.value = TradeSide.Buy
        resetAmount(quantity, percent, side, price, funded)
        assertEquals("5", quantity.value)
        // a typed quantity moves the slider to its share; a buy without a price has none
        QuantityInputHandler(quantity, percent, side, price, 1, funded)("10.0")
        assertEquals(50f, percent.floatValue)
        assertTrue(!isBuyPriceInvalid(side, price) && isBuyPriceInvalid(side, mutableStateOf(" ")))
    }
}
