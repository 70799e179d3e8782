/*
 * Drives LoginViewModel, built from a fresh AppGraph and StandInBackend for each test, through the
 * two extra checks a log-in can meet. Each step sets fields, calls login with a callback and waits
 * on uiState. Success shows as the callback having run and the token store holding the backend's
 * user id. The first test meets two-factor, the second the device check.
 */
package com.soldedor.android.feature.login

import app.auth.LoginUseCase
import app.auth.LogoutUseCase
import app.auth.Refresher
import app.auth.TextFetchUseCase
import app.nav.AppGraph
import app.nav.awaitMain
import com.soldedor.android.R
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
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

/** The login screen's view model against the stand-in backend, from the app's component. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        graph = AppGraph(backend)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aLoginThatNeedsTwoFactorAsksForTheCodeThenLogsIn() {
        val email = "bo@example.com"
        val password = "correct horse"
        val repository = graph.authRepository
        backend.register(email, password)
        // Two-factor turned on through the app's own calls, then logged out again
        val secret = runBlocking {
            LoginUseCase(repository)(email, password, null, null, null).getOrThrow()
            Refresher(repository)().getOrThrow().secret.also {
                TextFetchUseCase(repository)(backend.totpCode(it)).getOrThrow()
                LogoutUseCase(repository)().getOrThrow()
            }
        }
        val viewModel = graph.viewModel<LoginViewModel> { loginViewModelProvider }
        viewModel.onEmailChanged(email)
        viewModel.onPasswordChanged(password)
        var loggedIn = false

        viewModel.login { loggedIn = true }
        // The first login stops at the code: the callback hasn't run and no token is stored.
        assertTrue(awaitMain { viewModel.uiState.value.isTwoFactorRequired && !viewModel.uiState.value.isLoading })
        assertFalse(loggedIn)
        assertNull(graph.tokenStore.currentToken.value)

        // A wrong code is a failed login, reported as one; the code is still asked for.
        viewModel.onTwoFactorCodeChanged(if (backend.totpCode(secret) == "123456") "654321" else "123456")
        viewModel.login { loggedIn = true }
        // The failure shows as error_login in passwordError.
        assertTrue(awaitMain { viewModel.uiState.value.passwordError == R.string.error_login && !viewModel.uiState.value.isLoading })
        assertFalse(loggedIn)
        assertTrue(viewModel.uiState.value.isTwoFactorRequired)

        // A fresh code, computed now from the secret kept above.
        viewModel.onTwoFactorCodeChanged(backend.totpCode(secret))
        viewModel.login { loggedIn = true }
        assertTrue(awaitMain { loggedIn && !viewModel.uiState.value.isLoading })
        // Success clears the two-factor request and the error, and the stored user id is the
        // backend's id for bo.
        assertFalse(viewModel.uiState.value.isTwoFactorRequired)
        assertNull(viewModel.uiState.value.passwordError)
        assertEquals(backend.auth.userByEmail(email)!!.id, graph.tokenStore.currentUserId())
    }

    @Test
    fun anotherAccountTypedAfterADeviceCheckLogsInWithoutTheCheck() {
        backend.register("al@example.com", "first pass")
        backend.register("cy@example.com", "second pass")
        // al has signed in on another device, so this one is asked for the e-mailed code
        backend.auth.userByEmail("al@example.com")!!.devices.add("another-device")
        val viewModel = graph.viewModel<LoginViewModel> { loginViewModelProvider }
        viewModel.onEmailChanged("al@example.com")
        viewModel.onPasswordChanged("first pass")
        viewModel.login {}
        // al's login stops at the device check.
        assertTrue(awaitMain { viewModel.uiState.value.isDeviceVerificationRequired && !viewModel.uiState.value.isLoading })

        // a new address drops that check, so cy's own login goes through
        var loggedIn = false
        viewModel.onEmailChanged("cy@example.com")
        viewModel.onPasswordChanged("second pass")
        viewModel.login { loggedIn = true }
        // Success is the callback having run and the stored user being cy.
        assertTrue(awaitMain { loggedIn })
        assertEquals(backend.auth.userByEmail("cy@example.com")!!.id, graph.tokenStore.currentUserId())
    }
}
