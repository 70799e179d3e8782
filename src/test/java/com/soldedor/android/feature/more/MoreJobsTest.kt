/*
 * Runs the More tab's view models, each built from AppGraph, against a StandInBackend. setUp has
 * registered one account there and logged it in through LoginUseCase. Each test acts through a
 * view model and waits on its state. It then checks the outcome where it lands: the shared
 * preferences, the backend's records, the token store or a second log-in.
 */
package com.soldedor.android.feature.more

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.auth.LoginUseCase
import app.model.ThemeMode
import app.nav.AppGraph
import app.nav.awaitMain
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

/** The More tab's jobs through their view models, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {
    private val email = "player@example.com"
    private val password = "secret-pass-1"
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph
    /**
     * Id returned by register, matched against the user who confirmed the QR challenge.
     */
    private lateinit var userId: String

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        graph = AppGraph(backend)
        userId = backend.register(email, password)
        login()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Fails the test unless the login returns tokens. setUp calls it once and the session test
     * calls it again.
     */
    private fun login() = runBlocking {
        val result = LoginUseCase(graph.authRepository)(email, password, null, null, null).getOrThrow()
        assertTrue(result.tokens != null)
    }

    @Test
    fun settingsChangeIsSentAndReadBack() {
        val vm = graph.viewModel<SettingsViewModel> { settingsViewModelProvider }
        assertTrue(awaitMain { !vm.state.value.isLoading })
        vm.updateTheme(ThemeMode.Light)
        assertTrue(awaitMain { vm.state.value.needsRecreate })
        // Clearing the flag the theme change set makes the wait below see the one set by the
        // currency change.
        vm.onRecreateHandled()
        vm.updateCurrency("EUR")
        assertTrue(awaitMain { vm.state.value.needsRecreate })
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        assertEquals("light", prefs.getString("selected_theme", null))

        // Local choices gone: a new screen gets them from the server.
        prefs.edit().clear().commit()
        // commit writes at once, so the new view model finds no local choices and must read the
        // server's.
        val again = graph.viewModel<SettingsViewModel> { settingsViewModelProvider }
        assertTrue(awaitMain { !again.state.value.isLoading })
        assertEquals(ThemeMode.Light, again.state.value.theme)
        assertEquals("EUR", again.state.value.currency)
    }

    @Test
    fun sessionsAreListedAndOneIsRevoked() {
        // A second login, so the server holds two sessions for the account.
        login()
        val vm = graph.viewModel<SecurityViewModel> { securityViewModelProvider }
        assertTrue(awaitMain { !vm.state.value.isLoading && vm.state.value.sessions.size == 2 })
        val first = vm.state.value.sessions.first()

        vm.deleteSession(first.id)
        // After the delete the view model lists one session. A reload from the server lists both
        // again, with the deleted one marked revoked.
        assertTrue(awaitMain { !vm.state.value.isLoading && vm.state.value.sessions.size == 1 })
        assertNull(vm.state.value.error)
        vm.loadSessions()
        assertTrue(awaitMain { !vm.state.value.isLoading && vm.state.value.sessions.size == 2 })
        assertTrue(vm.state.value.sessions.single { it.id == first.id }.revoked)
    }

    @Test
    fun qrLoginIsConfirmedFromAScannedText() {
        val challenge = backend.createQrChallenge()
        val vm = graph.viewModel<QrLoginViewModel> { qrLoginViewModelProvider }
        val scanned = mutableStateOf(false)

        // A code that isn't a login challenge is skipped and scanning goes on.
        CameraStandIn.scan("https://example.com/", vm, scanned)
        assertFalse(scanned.value)
        CameraStandIn.scan(CameraStandIn.qrText(challenge), vm, scanned)
        assertTrue(awaitMain { vm.state.value is SuccessState })
        // The backend records the registered user as the one who confirmed.
        assertEquals(userId, backend.qrChallengeConfirmedBy(challenge.challengeId))

        // The same code scanned again on another visit: the server refuses it as used.
        vm.dismiss()
        // A new flag rather than the one the first scan used.
        CameraStandIn.scan(CameraStandIn.qrText(challenge), vm, mutableStateOf(false))
        assertTrue(awaitMain { vm.state.value is AlreadyUsedState })
    }

    @Test
    fun twoFactorIsSetUpWithATotpCodeAndDisabled() {
        val repo = graph.authRepository
        val vm = graph.viewModel<TwoFactorViewModel> { twoFactorViewModelProvider }
        assertTrue(awaitMain { !vm.uiState.value.isLoading })
        assertFalse(vm.uiState.value.enabled)

        vm.startSetup()
        // The secret appears once setup starts, and the backend derives the current code from it.
        assertTrue(awaitMain { vm.uiState.value.secret != null })
        val secret = vm.uiState.value.secret!!
        vm.onCodeChanged(backend.totpCode(secret))
        vm.verifySetup()
        assertTrue(awaitMain { vm.uiState.value.enabled && !vm.uiState.value.isLoading })
        // A login now asks for the second factor.
        val login = runBlocking { LoginUseCase(repo)(email, password, null, null, null).getOrThrow() }
        // With two-factor on, a password alone doesn't finish the login.
        assertTrue(login.twoFactorRequired)

        // Disabling also takes a current code.
        vm.onCodeChanged(backend.totpCode(secret))
        vm.disable()
        assertTrue(awaitMain { !vm.uiState.value.enabled && !vm.uiState.value.isLoading })
        // The server's own status confirms it is off, not just the view model's.
        assertFalse(runBlocking { repo.getMfaStatus().getOrThrow().isEnabled })
    }

    @Test
    fun logoutFromMoreEndsTheSession() {
        val vm = graph.viewModel<MoreViewModel> { moreViewModelProvider }
        vm.performLogout()
        assertTrue(awaitMain { vm.state.value is LogoutSuccessState })
        // Logging out leaves no access token in the token store.
        assertNull(graph.tokenStore.getAccessToken())
    }
}
