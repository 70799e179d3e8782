/*
 * Exercises registration, login, logout and token refresh through an AppGraph wired to a fresh
 * StandInBackend in each test. Registration runs through RegistrationViewModel using the code the
 * backend drops in its outbox, and login runs through LoginUseCase via the logIn helper. The two
 * refresh tests expire the backend's access tokens and then make one call. One checks that a
 * single refresh and retry follow and that both tokens rotate. The other plants an unknown refresh
 * token and checks that the session is cleared and the session-expired flow emits. The last test
 * races the client's cookie jar from two threads.
 */
package auth

import app.auth.LoginUseCase
import app.auth.LogoutUseCase
import app.model.TokenSet
import app.nav.AppGraph
import app.nav.awaitMain
import app.util.ExceptionUtils
import com.soldedor.android.feature.login.RegistrationViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Registration, login and the session's refresh path, through the app's component against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AuthSessionTest {
    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph
    private val email = "ana@example.com"
    private val password = "correct horse"

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        graph = AppGraph(backend)
    }

    @After
    fun tearDown() = backend.close()

    /**
     * The Result is returned unopened, so each caller chooses getOrThrow or exceptionOrNull.
     */
    private fun logIn() = runBlocking { LoginUseCase(graph.authRepository)(email, password, null, null, null) }

    @Test
    fun registerWithTheMailedCodeThenLogIn() {
        val repository = graph.authRepository
        val registration = graph.viewModel<RegistrationViewModel> { registrationViewModelProvider }
        registration.onEmailChanged(email)
        registration.requestCode()
        // The code request is asynchronous, so awaitMain polls until an "email_verify" code for
        // this address is in the outbox.
        assertTrue(awaitMain { backend.outbox.lastCode(email, "email_verify") != null })
        // four digits verify the address by themselves
        registration.onEmailCodeChanged(backend.outbox.lastCode(email, "email_verify")!!)
        assertTrue(awaitMain { registration.uiState.value.isEmailVerified })
        registration.onPasswordChanged(password)
        registration.onConfirmPasswordChanged(password)
        var registered = false
        // The flag is set only by register's success callback, and awaitMain waits on it.
        registration.register { registered = true }
        assertTrue(awaitMain { registered })
        val userId = backend.auth.userByEmail(email)!!.id
        // Registering alone leaves the new user's id in the token store, with no separate login.
        assertEquals(userId, graph.tokenStore.currentUserId())

        runBlocking { LogoutUseCase(repository)() }
        assertNull(graph.tokenStore.currentToken.value)
        val login = logIn().getOrThrow()
        // The tokens returned by login are the same ones now held in the store.
        assertEquals(login.tokens, graph.tokenStore.currentToken.value)
        assertEquals(userId, graph.tokenStore.currentUserId())
        assertTrue(graph.tokenStore.isAccessTokenValid())
    }

    @Test
    fun aWrongPasswordFailsWithTheServersMessage() {
        backend.register(email, password)
        // The !! makes the test fail at once if this login unexpectedly succeeds.
        val failure = runBlocking { LoginUseCase(graph.authRepository)(email, "wrong password", null, null, null) }.exceptionOrNull()!!
        // ExceptionUtils.toMessage, given the graph's Moshi, turns the failure into the server's
        // message text.
        assertEquals("Invalid e-mail or password", ExceptionUtils.toMessage(failure, graph.moshi))
        assertNull(graph.tokenStore.currentToken.value)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        backend.register(email, password)
        // Captured before expiry, so the tokens after the refresh can be compared with them.
        val before = logIn().getOrThrow().tokens!!
        backend.expireAccessTokens()
        // What reaches the server from this call: the first try and the retry, with their statuses
        val sent = CopyOnWriteArrayList<String>()
        // A network interceptor sees every request actually sent, so the retry after the refresh
        // is recorded as its own entry.
        val client = graph.okHttpClient.newBuilder().addNetworkInterceptor { chain ->
            chain.proceed(chain.request()).also { sent.add("${chain.request().url.encodedPath} ${it.code}") }
        }.build()
        // A copy of the graph's Retrofit on the instrumented client; the graph's own Retrofit
        // keeps its client.
        val api = graph.retrofit.newBuilder().client(client).build().create(com.soldedor.android.data.auth.AuthApi::class.java)

        // A refresh that waits on itself would hang the call; the timeout fails the test instead
        val settings = runBlocking { withTimeout(30_000) { api.getSettings() } }

        assertEquals(200, settings.code())
        // Exactly one 401 then one 200. The list holds only settings calls, so the refresh request
        // does not pass through this client's network interceptors.
        assertEquals(listOf("/auth/settings 401", "/auth/settings 200"), sent)
        val after = graph.tokenStore.currentToken.value!!
        assertNotEquals(before.accessToken, after.accessToken)
        assertNotEquals(before.refreshToken, after.refreshToken)
    }

    @Test
    fun aRefreshThatFailsClearsTheSessionAndEmitsSessionExpired() {
        backend.register(email, password)
        val tokens = logIn().getOrThrow().tokens!!
        // The access token and expiry are kept, but the refresh token is one the backend does not
        // know, so the refresh is rejected.
        runBlocking { graph.tokenStore.saveTokens(TokenSet(tokens.accessToken, "no-such-refresh-token", tokens.expiresAtEpochSeconds)) }
        backend.expireAccessTokens()

        runBlocking {
            // UNDISPATCHED starts collecting before getSettings runs, so the emission caused by
            // the failed refresh is not missed.
            val expired = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { graph.flowHolder.emitter.first() } }
            val response = withTimeout(30_000) { graph.authApi.getSettings() }
            // The caller gets the original 401 back, not a retried response.
            assertEquals(401, response.code())
            // Fails with a timeout if no session-expired event arrives within 10 seconds.
            expired.await()
        }
        assertNull(graph.tokenStore.currentToken.value)
        assertNull(graph.tokenStore.currentUserId())
    }

    @Test
    fun theClientsCookieJarTakesCookiesSavedAndLoadedByConcurrentCalls() {
        // OkHttp saves a response's cookies and loads a request's on each call's own thread
        val jar = graph.okHttpClient.cookieJar
        val url = backend.baseUrl.toHttpUrl()
        // Host-only cookies for the backend's host, so loading for the same URL matches them.
        val cookies = listOf("a", "b").map { Cookie.Builder().hostOnlyDomain(url.host).name(it).value("1").build() }
        val failures = CopyOnWriteArrayList<Throwable>()
        // Each thread repeats its work 20,000 times and records any throwable. Failures on the
        // threads then reach the assertion below instead of being lost.
        fun call(work: () -> Unit) = thread { try { repeat(20_000) { work() } } catch (e: Throwable) { failures.add(e) } }
        // Both threads are joined before asserting.
        listOf(call { jar.saveFromResponse(url, cookies) }, call { jar.loadForRequest(url) }).forEach { it.join() }
        assertEquals(emptyList<Throwable>(), failures)
        // After the race, the saved cookies still load back in the order a, b.
        assertEquals(listOf("a", "b"), jar.loadForRequest(url).map { it.name })
    }
}
