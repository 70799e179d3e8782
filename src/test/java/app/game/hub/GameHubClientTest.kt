/*
 * Tests the GameHubClient that AppGraph takes from the app's component, against a StandInBackend
 * started fresh for each test. setUp registers and credits a player and logs in before the client
 * is fetched, so the client already has a stored access token. The tests cover connecting and
 * refreshing tokens, dice balance arithmetic, and a crash round's events reaching the client's
 * flows. tearDown disconnects the client and then closes the backend.
 */
package app.game.hub

import app.flows.TokenRepository
import app.model.BetDirection
import app.model.ConnectionState
import app.model.CrashRoundStatus
import app.model.Currency
import app.model.GameEvent
import app.model.GameType
import app.model.PlayerCashedOut
import app.model.ReportInfo
import app.model.RoundStarted
import app.model.TokenSet
import app.nav.AppGraph
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import java.math.BigDecimal
import java.time.Instant
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game hub client against the stand-in's /hubs/game, from the app's component (SingletonProvider case 24). */
@RunWith(RobolectricTestRunner::class)
class GameHubClientTest {
    private lateinit var backend: StandInBackend
    private lateinit var tokens: TokenRepository
    private lateinit var client: GameHubClient
    private val email = "player@example.com"

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        // Short betting and pause phases keep a crash round brief, so the event waits in
        // aCrashRoundsEventsReachTheFlows finish well inside their 10 s timeouts.
        backend.crashBettingMillis = 1_000
        backend.crashPauseMillis = 300
        backend.register(email, "secret-pass-1")
        // The dice test depends on this credit: it asserts a starting session balance of exactly
        // 100 XMID.
        backend.credit(email, "XMID", 100.0)
        val graph = AppGraph(backend)
        // Tokens are saved before the client is fetched, so the client's first call finds an
        // access token to connect with.
        graph.logIn(email, "secret-pass-1")
        tokens = graph.tokenStore
        client = graph.hub
    }

    @After
    fun tearDown() {
        runBlocking { client.disconnect() }
        backend.close()
    }

    @Test
    fun connectsWithTheStoredAccessToken() = runBlocking {
        // No explicit connect comes first, so the first call connects on demand; Connected
        // afterwards shows the stored token was accepted.
        assertTrue(client.getAccountInfo().isSuccess)
        assertEquals(ConnectionState.Connected, client.connectionStateFlow.value)
        // logged out: no token to send, and no refresh token to get one, so no connection
        tokens.clearSession()
        // The client disconnects before the failing connect, so that connect starts from no
        // connection.
        client.disconnect()
        assertTrue(client.connect().isFailure)
        assertEquals(ConnectionState.Disconnected, client.connectionStateFlow.value)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedBeforeTheConnect() = runBlocking {
        // the stored token reads as expired, and the stand-in no longer takes it
        val stale = tokens.currentToken.value!!
        // The expiry is set 10 s in the past, so the token store reports the token as invalid.
        // expireAccessTokens also makes the backend reject it, so the call below succeeds only
        // through a refresh.
        tokens.saveTokens(TokenSet(stale.accessToken, stale.refreshToken, Instant.now().epochSecond - 10))
        backend.expireAccessTokens()
        assertTrue(client.getAccountInfo().isSuccess)
        assertNotEquals(stale.accessToken, tokens.getAccessToken())
        assertTrue(tokens.isAccessTokenValid())
    }

    @Test
    fun diceRollsMoveTheBalanceByTheStandInsResults() = runBlocking {
        client.getAccountInfo().getOrThrow()
        val session = client.startSession(GameType.Dice, Currency.XMID, false, false).getOrThrow()
        assertEquals(session.sessionId, client.sessionIdFlow.value)
        var balance = session.balance
        // compareTo rather than equals, because BigDecimal.equals also compares scale, and 100 and
        // 100.00 would differ.
        assertEquals(0, BigDecimal(100).compareTo(balance))
        repeat(2) {
            // Each roll stakes 5 on Over 50, so the next line's rule is a win exactly when the
            // roll exceeds 50.
            val roll = client.rollDice(session.sessionId, BigDecimal(5), BigDecimal(50), BetDirection.Over).getOrThrow()
            assertEquals(roll.isWin, roll.roll > BigDecimal(50))
            // On a loss winAmount is 0, so 100 − 5 + 0 = 95. On a win the payout is added back
            // onto the reduced balance.
            assertEquals(0, (balance - BigDecimal(5) + roll.winAmount).compareTo(roll.newBalance))
            balance = roll.newBalance
        }
        // The backend's own ledger must end on the same amount the client last reported.
        assertEquals(0, backend.balance(email, "XMID").compareTo(balance))
    }

    @Test
    fun aCrashRoundsEventsReachTheFlows() = runBlocking {
        client.getAccountInfo().getOrThrow()
        val session = client.startSession(GameType.Crash, Currency.XMID, true, true).getOrThrow()
        // A CopyOnWriteArrayList, because the IO collector appends while the test thread reads the
        // list in its polling loops.
        val events = java.util.concurrent.CopyOnWriteArrayList<GameEvent>()
        val subscribed = CompletableDeferred<Unit>()
        val collecting = launch(Dispatchers.IO) {
            client.eventRequestFlow.onSubscription { subscribed.complete(Unit) }.collect { events += it }
        }
        val balance = async(Dispatchers.IO) { client.eventResponseFlow.first() }
        // The join waits until the collector has subscribed to the SharedFlow, so events emitted
        // after the join reach the list.
        subscribed.await()

        // The result is nullable and !! makes a null fail the test. A Waiting round means the bet
        // below lands in the betting phase.
        val round = client.joinCrashRound(Currency.XMID).getOrThrow()!!
        assertEquals(CrashRoundStatus.Waiting, round.status)
        val bet = client.placeCrashBet(session.sessionId, BigDecimal(2)).getOrThrow()
        assertEquals(round.roundId, bet.roundId)
        // Polls every 50 ms and fails with a timeout after 10 s.
        withTimeout(10_000) { while (events.none { it is ReportInfo }) delay(50) }
        val cashOut = client.cashOut(round.roundId, Currency.XMID, BigDecimal(2)).getOrThrow()
        withTimeout(10_000) { while (events.none { it is PlayerCashedOut }) delay(50) }
        // Collection stops once the last awaited event has arrived.
        collecting.cancel()

        val kinds = events.map { it::class.simpleName }.toSet()
        // The message is the set of kinds, so a failure shows which kinds did arrive.
        assertTrue(kinds.toString(), kinds.containsAll(listOf("BettingCountdownUpdate", "PlayerBetPlaced", "RoundStarted", "ReportInfo", "PlayerCashedOut")))
        assertTrue(events.all { it !is RoundStarted || it.roundId == round.roundId })
        // single() fails on zero and on more than one cash-out event.
        val cashedOut = events.filterIsInstance<PlayerCashedOut>().single()
        assertEquals(0, cashOut.winAmount.compareTo(cashedOut.winAmount))
        // the stake's BalanceChanged reaches the balance flow
        assertEquals(0, bet.newBalance.compareTo(withTimeout(5_000) { balance.await() }.amount))
        assertTrue(client.leaveCrashRound(Currency.XMID).isSuccess)
    }
}
