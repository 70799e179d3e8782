package com.soldedor.android.app

import app.auth.LoginUseCase
import app.model.TokenSet
import app.nav.SessionGateState
import app.nav.AppGraph
import app.nav.awaitMain
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session gate's start-up and its two collectors, on the app's token store and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SessionGateViewModelTest {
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

    /** The gate as SwitchingProvider case 20 builds it: the token store, the refresh use case, the session events. */
    private fun gate() = graph.viewModel<SessionGateViewModel> { sessionGateViewModelProvider }

    private fun logIn(): TokenSet = runBlocking {
        LoginUseCase(graph.authRepository)(email, password, null, null, null).getOrThrow().tokens!!
    }

    @Test
    fun aValidAccessTokenLogsInAndASessionExpiredEventLogsOut() {
        backend.register(email, password)
        val tokens = logIn()
        val gate = gate()
        assertTrue(awaitMain { gate.state.value == SessionGateState.loggedIn })
        // What the auth interceptor emits when a refresh fails; the tokens stay as they are
        graph.flowHolder.emitter.tryEmit(Unit)
        assertTrue(awaitMain { gate.state.value == SessionGateState.loggedOut })
        assertEquals(tokens, graph.tokenStore.currentToken.value)
    }

    @Test
    fun withoutARefreshTokenTheGateLogsOut() {
        val gate = gate()
        assertTrue(awaitMain { gate.state.value == SessionGateState.loggedOut })
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAtStartAndTokenChangesFollow() {
        backend.register(email, password)
        val tokens = logIn()
        // The stored expiry has passed, so the gate refreshes with the stored refresh token
        runBlocking { graph.tokenStore.saveTokens(TokenSet(tokens.accessToken, tokens.refreshToken, System.currentTimeMillis() / 1000 - 10)) }
        val gate = gate()
        assertTrue(awaitMain { gate.state.value == SessionGateState.loggedIn })
        assertNotEquals(tokens.refreshToken, graph.tokenStore.currentToken.value!!.refreshToken)

        // Tokens cleared: logged out; a new login: logged in again
        runBlocking { graph.tokenStore.clearSession() }
        assertTrue(awaitMain { gate.state.value == SessionGateState.loggedOut })
        logIn()
        assertTrue(awaitMain { gate.state.value == SessionGateState.loggedIn })
    }
}
