package com.soldedor.android.feature.more

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthLoadUseCase
import app.auth.AuthRequestUseCase
import app.auth.AuthTextUseCase
import app.auth.CountFetcher
import app.auth.LoadSessionsUseCase
import app.auth.LoginUseCase
import app.auth.LogoutUseCase
import app.auth.Refresher
import app.auth.RepositoryTextLoadUseCase
import app.auth.TextFetchUseCase
import app.auth.UpdateSettingsUseCase
import app.game.hub.GameHubClient
import app.model.ThemeMode
import auth.AuthGraph
import auth.awaitMain
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.CameraStandIn
import com.soldedor.android.stubs.StandInBackend
import feature.more.AlreadyUsedState
import feature.more.LogoutSuccessState
import feature.more.SuccessState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The More tab's jobs through their view models, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreJobsTest {
    private val email = "player@example.com"
    private val password = "secret-pass-1"
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: StandInBackend
    private lateinit var graph: AuthGraph
    private lateinit var userId: String

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        graph = AuthGraph(context, backend.baseUrl)
        userId = backend.register(email, password)
        login()
    }

    @After
    fun tearDown() = backend.close()

    private fun login() = runBlocking {
        val result = LoginUseCase(graph.authRepository)(email, password, null, null, null).getOrThrow()
        assertTrue(result.tokens != null)
    }

    @Test
    fun settingsChangeIsSentAndReadBack() {
        val repo = graph.authRepository
        val vm = SettingsViewModel(UpdateSettingsUseCase(repo), repo, context)
        assertTrue(awaitMain { !vm.state.value.isLoading })
        vm.updateTheme(ThemeMode.Light)
        assertTrue(awaitMain { vm.state.value.needsRecreate })
        vm.onRecreateHandled()
        vm.updateCurrency("EUR")
        assertTrue(awaitMain { vm.state.value.needsRecreate })
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        assertEquals("light", prefs.getString("selected_theme", null))

        // Local choices gone: a new screen gets them from the server.
        prefs.edit().clear().commit()
        val again = SettingsViewModel(UpdateSettingsUseCase(repo), repo, context)
        assertTrue(awaitMain { !again.state.value.isLoading })
        assertEquals(ThemeMode.Light, again.state.value.theme)
        assertEquals("EUR", again.state.value.currency)
    }

    @Test
    fun sessionsAreListedAndOneIsRevoked() {
        login()
        val repo = graph.authRepository
        val vm = SecurityViewModel(LoadSessionsUseCase(repo), AuthTextUseCase(repo), AuthLoadUseCase(repo))
        assertTrue(awaitMain { !vm.state.value.isLoading && vm.state.value.sessions.size == 2 })
        val first = vm.state.value.sessions.first()

        vm.deleteSession(first.id)
        assertTrue(awaitMain { !vm.state.value.isLoading && vm.state.value.sessions.size == 1 })
        assertNull(vm.state.value.error)
        vm.loadSessions()
        assertTrue(awaitMain { !vm.state.value.isLoading && vm.state.value.sessions.size == 2 })
        assertTrue(vm.state.value.sessions.single { it.id == first.id }.revoked)
    }

    @Test
    fun qrLoginIsConfirmedFromAScannedText() {
        val challenge = backend.createQrChallenge()
        val vm = QrLoginViewModel(AuthRequestUseCase(graph.authRepository))
        val scanned = mutableStateOf(false)

        // A code that isn't a login challenge is skipped and scanning goes on.
        CameraStandIn.scan("https://example.com/", vm, scanned)
        assertFalse(scanned.value)
        CameraStandIn.scan(CameraStandIn.qrText(challenge), vm, scanned)
        assertTrue(awaitMain { vm.state.value is SuccessState })
        assertEquals(userId, backend.qrChallengeConfirmedBy(challenge.challengeId))

        // The same code scanned again on another visit: the server refuses it as used.
        vm.dismiss()
        CameraStandIn.scan(CameraStandIn.qrText(challenge), vm, mutableStateOf(false))
        assertTrue(awaitMain { vm.state.value is AlreadyUsedState })
    }

    @Test
    fun twoFactorIsSetUpWithATotpCodeAndDisabled() {
        val repo = graph.authRepository
        val vm = TwoFactorViewModel(CountFetcher(repo), Refresher(repo), TextFetchUseCase(repo), RepositoryTextLoadUseCase(repo))
        assertTrue(awaitMain { !vm.uiState.value.isLoading })
        assertFalse(vm.uiState.value.enabled)

        vm.startSetup()
        assertTrue(awaitMain { vm.uiState.value.secret != null })
        val secret = vm.uiState.value.secret!!
        vm.onCodeChanged(backend.totpCode(secret))
        vm.verifySetup()
        assertTrue(awaitMain { vm.uiState.value.enabled && !vm.uiState.value.isLoading })
        // A login now asks for the second factor.
        val login = runBlocking { LoginUseCase(repo)(email, password, null, null, null).getOrThrow() }
        assertTrue(login.twoFactorRequired)

        vm.onCodeChanged(backend.totpCode(secret))
        vm.disable()
        assertTrue(awaitMain { !vm.uiState.value.enabled && !vm.uiState.value.isLoading })
        assertFalse(runBlocking { repo.getMfaStatus().getOrThrow().isEnabled })
    }

    @Test
    fun logoutFromMoreEndsTheSession() {
        val hub = GameHubClient(graph.tokenStore, graph.sessionController, graph.moshi, backend.baseUrl)
        val vm = MoreViewModel(LogoutUseCase(graph.authRepository), hub)
        vm.performLogout()
        assertTrue(awaitMain { vm.state.value is LogoutSuccessState })
        assertNull(graph.tokenStore.getAccessToken())
    }
}
