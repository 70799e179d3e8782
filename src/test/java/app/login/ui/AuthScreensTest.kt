/*
 * Drives LoginScreen and RegistrationScreen in Compose, each on a view model from the app's
 * component, against a fresh StandInBackend. The tests type into fields found by their label and
 * click buttons by their text. awaitMain then runs the main looper until the asynchronous outcome
 * shows up in a callback, the token store, the backend's outbox or the view model's state. The
 * rule chain registers the host activity before the compose rule launches it.
 */
package app.login.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.nav.withRegisteredHost
import app.nav.AppGraph
import app.nav.awaitMain
import com.soldedor.android.feature.login.LoginViewModel
import com.soldedor.android.feature.login.RegistrationViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login and registration screens, composed on their view models, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph
    private val email = "cy@example.com"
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
     * Requiring a set-text action keeps a button or plain text with the same label from matching.
     * The call fails if no node or several nodes match.
     */
    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())

    @Test
    fun typedCredentialsAndTheSignInButtonLogIn() {
        backend.register(email, password)
        // Taken from the component's provider, as the screens get it.
        val viewModel = graph.viewModel<LoginViewModel> { loginViewModelProvider }
        // A counter rather than a flag, so the check below also catches onLogin running twice.
        var loggedIn = 0
        compose.setContent { LoginScreen(onLogin = { loggedIn++ }, onRegister = {}, viewModel = viewModel) }

        field("Email").performTextInput(email)
        field("Password").performTextInput(password)
        // The scroll comes first, in case the button is laid out below the visible area.
        compose.onNodeWithText("Sign in").performScrollTo().performClick()

        assertTrue(awaitMain { loggedIn == 1 })
        // The logged-in user id stored on the device must be the backend's id for this email.
        assertEquals(backend.auth.userByEmail(email)!!.id, graph.tokenStore.currentUserId())
    }

    @Test
    fun theMailedCodeVerifiesTheAddressOnTheRegistrationScreen() {
        val viewModel = graph.viewModel<RegistrationViewModel> { registrationViewModelProvider }
        compose.setContent { RegistrationScreen(onSuccess = {}, onBack = {}, viewModel = viewModel) }

        field("Email").performTextInput(email)
        compose.onNodeWithText("Get code").performScrollTo().performClick()
        // The code appears in the outbox only after the view model's request has been handled,
        // hence the wait.
        assertTrue(awaitMain { backend.outbox.lastCode(email, "email_verify") != null })
        field("Code from email").performTextInput(backend.outbox.lastCode(email, "email_verify")!!)

        // Four digits verify by themselves: the code field and its button give way to the verified row
        assertTrue(awaitMain { viewModel.uiState.value.isEmailVerified })
        compose.onNodeWithText("Email verified").assertIsDisplayed()
        compose.onAllNodesWithText("Code from email").assertCountEquals(0)
    }
}
