package app.game.hub

import android.app.Application
import androidx.test.core.app.ApplicationProvider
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
import app.repository.AuthRepository
import app.update.UpdateGraph
import auth.AuthRepositoryImpl
import auth.SessionController
import com.soldedor.android.data.auth.AuthApi
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The game hub client against the stand-in's /hubs/game, built as SingletonProvider case 24 builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameHubClientTest {
    private lateinit var backend: StandInBackend
    private lateinit var tokens: TokenRepository
    private lateinit var client: GameHubClient
    private val email = "player@example.com"
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        backend.crashBettingMillis = 1_000
        backend.crashPauseMillis = 300
        System.setProperty("midas.baseUrl", backend.baseUrl)
        backend.register(email, "secret-pass-1")
        backend.credit(email, "XMID", 100.0)
        tokens = TokenRepository(ApplicationProvider.getApplicationContext())
        runBlocking { tokens.saveTokens(login()) }
        client = GameHubClient(tokens, refresher(), moshi, System.getProperty("midas.baseUrl")!!)
    }

    /** SessionController over the auth repository and its Retrofit AuthApi, as SingletonProvider cases 5, 10–12 join them. */
    private fun refresher(): SessionController {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val retrofit = Retrofit.Builder().client(OkHttpClient()).baseUrl(System.getProperty("midas.baseUrl")!!)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val authRepository = Lazy<AuthRepository> {
            AuthRepositoryImpl(retrofit.create(AuthApi::class.java), tokens, context, moshi, UpdateGraph(context).forceUpdateRepo)
        }
        return SessionController(authRepository, tokens)
    }

    @After
    fun tearDown() {
        runBlocking { client.disconnect() }
        backend.close()
    }

    /** The stand-in's own login, as the app's login posts it; its tokens go into the TokenRepository. */
    private fun login(): TokenSet {
        val body = """{"email":"$email","password":"secret-pass-1"}""".toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "auth/login").post(body).build()).execute()
        @Suppress("UNCHECKED_CAST")
        val json = moshi.adapter(Map::class.java).fromJson(response.body!!.string()) as Map<String, Any?>
        return TokenSet(json["accessToken"] as String, json["refreshToken"] as String,
            Instant.parse(json["accessExpiresAt"] as String).epochSecond)
    }

    @Test
    fun connectsWithTheStoredAccessToken() = runBlocking {
        assertTrue(client.getAccountInfo().isSuccess)
        assertEquals(ConnectionState.Connected, client.connectionStateFlow.value)
        // logged out: no token to send, and no refresh token to get one, so no connection
        tokens.clearSession()
        client.disconnect()
        assertTrue(client.connect().isFailure)
        assertEquals(ConnectionState.Disconnected, client.connectionStateFlow.value)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedBeforeTheConnect() = runBlocking {
        // the stored token reads as expired, and the stand-in no longer takes it
        val stale = tokens.currentToken.value!!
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
        assertEquals(0, BigDecimal(100).compareTo(balance))
        repeat(2) {
            val roll = client.rollDice(session.sessionId, BigDecimal(5), BigDecimal(50), BetDirection.Over).getOrThrow()
            assertEquals(roll.isWin, roll.roll > BigDecimal(50))
            assertEquals(0, (balance - BigDecimal(5) + roll.winAmount).compareTo(roll.newBalance))
            balance = roll.newBalance
        }
        assertEquals(0, backend.balance(email, "XMID").compareTo(balance))
    }

    @Test
    fun aCrashRoundsEventsReachTheFlows() = runBlocking {
        client.getAccountInfo().getOrThrow()
        val session = client.startSession(GameType.Crash, Currency.XMID, true, true).getOrThrow()
        val events = java.util.concurrent.CopyOnWriteArrayList<GameEvent>()
        val subscribed = CompletableDeferred<Unit>()
        val collecting = launch(Dispatchers.IO) {
            client.eventRequestFlow.onSubscription { subscribed.complete(Unit) }.collect { events += it }
        }
        val balance = async(Dispatchers.IO) { client.eventResponseFlow.first() }
        subscribed.await()

        val round = client.joinCrashRound(Currency.XMID).getOrThrow()!!
        assertEquals(CrashRoundStatus.Waiting, round.status)
        val bet = client.placeCrashBet(session.sessionId, BigDecimal(2)).getOrThrow()
        assertEquals(round.roundId, bet.roundId)
        withTimeout(10_000) { while (events.none { it is ReportInfo }) delay(50) }
        val cashOut = client.cashOut(round.roundId, Currency.XMID, BigDecimal(2)).getOrThrow()
        withTimeout(10_000) { while (events.none { it is PlayerCashedOut }) delay(50) }
        collecting.cancel()

        val kinds = events.map { it::class.simpleName }.toSet()
        assertTrue(kinds.toString(), kinds.containsAll(listOf("BettingCountdownUpdate", "PlayerBetPlaced", "RoundStarted", "ReportInfo", "PlayerCashedOut")))
        assertTrue(events.all { it !is RoundStarted || it.roundId == round.roundId })
        val cashedOut = events.filterIsInstance<PlayerCashedOut>().single()
        assertEquals(0, cashOut.winAmount.compareTo(cashedOut.winAmount))
        // the stake's BalanceChanged reaches the balance flow
        assertEquals(0, bet.newBalance.compareTo(withTimeout(5_000) { balance.await() }.amount))
        assertTrue(client.leaveCrashRound(Currency.XMID).isSuccess)
    }
}
