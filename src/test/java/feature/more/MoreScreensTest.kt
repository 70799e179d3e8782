/*
 * Composes the Security, QR-login, two-factor and Settings screens on view models taken from an
 * AppGraph wired to a StandInBackend, then checks each screen through both its view model state
 * and the composed tree. Before every test, setUp installs the key store provider, starts a fresh
 * backend, registers one account and signs it in twice, so two sessions exist before any screen
 * opens; tearDown closes that backend afterwards. State checks are wrapped in awaitMain and tree
 * checks in compose.waitUntil with a 10-second limit, because the server calls finish some time
 * after the action that starts them.
 */
package feature.more

import android.app.Application
import android.Manifest
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import com.soldedor.android.feature.more.TwoFactorViewModel
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.soldedor.android.feature.more.QrLoginViewModel
import com.soldedor.android.stubs.CameraStandIn
import org.junit.Assert.assertEquals
import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth.LoginUseCase
import app.flows.PinCodeRepositoryImpl
import app.nav.AppGraph
import app.nav.withRegisteredHost
import app.nav.awaitMain
import com.soldedor.android.R
import com.soldedor.android.feature.more.SecurityViewModel
import com.soldedor.android.feature.more.SettingsViewModel
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.MidasTheme

/** The Security and Settings screens composed on their view models, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the lazy list composes every session card at once.
@Config(qualifiers = "w400dp-h1600dp")
class MoreScreensTest {
    private val compose = createComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Assigned anew in setUp for each test, so no sessions, settings or QR challenges carry over
     * between tests.
     */
    private lateinit var backend: StandInBackend
    private lateinit var graph: AppGraph

    /**
     * The compose rule is not a rule of its own here; it runs inside the chain built by
     * withRegisteredHost.
     */
    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        graph = AppGraph(backend)
        // The account has to exist on the backend before the two logins below can succeed.
        backend.register("player@example.com", "secret-pass-1")
        // Two logins: this device's session and one more.
        repeat(2) { runBlocking { LoginUseCase(graph.authRepository)("player@example.com", "secret-pass-1", null, null, null).getOrThrow() } }
    }

    /**
     * Closes the backend started in setUp, so each test's server goes away with it.
     */
    @After
    fun tearDown() = backend.close()

    /**
     * setContent may only be called once per compose rule, so each test composes a single screen
     * inside the dark MidasTheme.
     */
    private fun content(body: @androidx.compose.runtime.Composable () -> Unit) = compose.setContent {
        MidasTheme(darkTheme = true, textureDark = R.drawable.background_dark, textureLight = R.drawable.background_light, content = body)
    }

    @Test
    fun securityListsTheSessionsAndEndsOne() {
        val vm = graph.viewModel<SecurityViewModel> { securityViewModelProvider }
        content { SecurityScreen(onBack = {}, model = vm) }
        // Both sessions from setUp must be loaded into the state before the composed cards are
        // counted.
        assertTrue(awaitMain { vm.state.value.sessions.size == 2 })
        // Every session card shows text containing "IP: ", so counting those nodes counts the
        // cards; the tall screen config lets both compose at once.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("IP: ", substring = true).fetchSemanticsNodes().size == 2 }

        // A tap on a session asks first; the dialog's confirm ends it on the server, and only then
        // does its card go.
        compose.onAllNodesWithText("IP: ", substring = true)[1].performClick()
        // Matching the text together with a click action picks the dialog's button rather than
        // some other node with the same text.
        compose.onNode(hasText("End session") and hasClickAction()).performClick()
        // The revoke is seen first in the state and then in the tree, where the card count has to
        // fall to one.
        assertTrue(awaitMain { vm.state.value.sessions.size == 1 })
        compose.waitUntil(10_000) { compose.onAllNodesWithText("IP: ", substring = true).fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun qrScanOnTheScreenSignsTheOtherClientIn() {
        // The camera and decoder set up as the library manifests' initializers would, and the
        // permission granted, so the screen builds its camera, decoder and analyzer effect.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MlKitContext.initializeIfNeeded(app, listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar()))
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig())

        // This is the challenge another signed-out client would show; the scan below confirms it
        // under the account signed in during setUp.
        val challenge = backend.createQrChallenge()
        val vm = graph.viewModel<QrLoginViewModel> { qrLoginViewModelProvider }
        var back = 0
        content { QrLoginScreen(onBack = { back++ }, viewModel = vm) }
        compose.onNodeWithText("Scan the QR code", substring = true).assertIsDisplayed()

        // The fresh false flag stands for a frame that has not been handled yet.
        CameraStandIn.scan(CameraStandIn.qrText(challenge), vm, mutableStateOf(false))
        // The screen is expected to read "Signed in" only once the state has become SuccessState.
        assertTrue(awaitMain { vm.state.value is SuccessState })
        compose.onNodeWithText("Signed in").assertIsDisplayed()
        compose.onNodeWithText("Close").performClick()
        // Tapping Close must call onBack exactly once, which the back counter records.
        assertEquals(1, back)
    }

    @Test
    fun twoFactorSetupOffersTheAuthAppLinkWhileIdle() {
        val vm = graph.viewModel<TwoFactorViewModel> { twoFactorViewModelProvider }
        content { TwoFactorScreen(onBack = {}, viewModel = vm) }
        // Setup is started only after the screen's first load has finished.
        assertTrue(awaitMain { !vm.uiState.value.isLoading })
        vm.startSetup()
        // A secret in the state with no verification running means the setup answer has arrived;
        // only then is the link checked to be enabled.
        assertTrue(awaitMain { vm.uiState.value.secret != null && !vm.uiState.value.isVerifying })
        compose.onNodeWithText("Link for Auth App (Compatible Apps)").assertIsEnabled()
    }

    @Test
    fun settingsSavesAThemeChosenInItsSheet() {
        val vm = graph.viewModel<SettingsViewModel> { settingsViewModelProvider }
        // The screen takes three callbacks, the pin store cast to its implementation class, and
        // the view model.
        content { SettingsScreen({}, {}, {}, graph.component.pinCodeStoreProvider.get() as PinCodeRepositoryImpl, vm) }
        assertTrue(awaitMain { !vm.state.value.isLoading })

        // Theme opens the sheet, and Light then picks an option inside it.
        compose.onNodeWithText("Theme").performClick()
        compose.onNodeWithText("Light").performClick()
        // The test reads the app's own preference file directly, under the key selected_theme.
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // Preferences take the theme once the server has accepted it.
        assertTrue(awaitMain { prefs.getString("selected_theme", null) == "light" })
    }
}
