package feature.more

import android.app.Application
import android.Manifest
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import app.auth.AuthRequestUseCase
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.soldedor.android.feature.more.QrLoginViewModel
import com.soldedor.android.stubs.CameraStandIn
import org.junit.Assert.assertEquals
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthLoadUseCase
import app.auth.AuthTextUseCase
import app.auth.LoadSessionsUseCase
import app.auth.LoginUseCase
import app.auth.UpdateSettingsUseCase
import app.flows.PinCodeRepositoryImpl
import auth.AuthGraph
import auth.awaitMain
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
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.MidasTheme

/** The Security and Settings screens composed on their view models, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the lazy list composes every session card at once.
@Config(application = Application::class, qualifiers = "w400dp-h1600dp")
class MoreScreensTest {
    private val compose = createComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: StandInBackend
    private lateinit var graph: AuthGraph

    // Library manifests aren't merged, so the rule's host activity is registered before it starts.
    private val registerHost = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(registerHost).around(compose)

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        backend = StandInBackend.start()
        graph = AuthGraph(context, backend.baseUrl)
        backend.register("player@example.com", "secret-pass-1")
        // Two logins: this device's session and one more.
        repeat(2) { runBlocking { LoginUseCase(graph.authRepository)("player@example.com", "secret-pass-1", null, null, null).getOrThrow() } }
    }

    @After
    fun tearDown() = backend.close()

    private fun content(body: @androidx.compose.runtime.Composable () -> Unit) = compose.setContent {
        MidasTheme(darkTheme = true, textureDark = R.drawable.background_dark, textureLight = R.drawable.background_light, content = body)
    }

    @Test
    fun securityListsTheSessionsAndEndsOne() {
        val repo = graph.authRepository
        val vm = SecurityViewModel(LoadSessionsUseCase(repo), AuthTextUseCase(repo), AuthLoadUseCase(repo))
        content { SecurityScreen(onBack = {}, model = vm) }
        assertTrue(awaitMain { vm.state.value.sessions.size == 2 })
        compose.waitUntil(10_000) { compose.onAllNodesWithText("IP: ", substring = true).fetchSemanticsNodes().size == 2 }

        // A tap on a session asks first; the dialog's confirm ends it on the server, and only then
        // does its card go.
        compose.onAllNodesWithText("IP: ", substring = true)[1].performClick()
        compose.onNode(hasText("End session") and hasClickAction()).performClick()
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

        val challenge = backend.createQrChallenge()
        val vm = QrLoginViewModel(AuthRequestUseCase(graph.authRepository))
        var back = 0
        content { QrLoginScreen(onBack = { back++ }, viewModel = vm) }
        compose.onNodeWithText("Scan the QR code", substring = true).assertIsDisplayed()

        CameraStandIn.scan(CameraStandIn.qrText(challenge), vm, mutableStateOf(false))
        assertTrue(awaitMain { vm.state.value is SuccessState })
        compose.onNodeWithText("Signed in").assertIsDisplayed()
        compose.onNodeWithText("Close").performClick()
        assertEquals(1, back)
    }

    @Test
    fun settingsSavesAThemeChosenInItsSheet() {
        val repo = graph.authRepository
        val vm = SettingsViewModel(UpdateSettingsUseCase(repo), repo, context)
        content { SettingsScreen({}, {}, {}, PinCodeRepositoryImpl(context), vm) }
        assertTrue(awaitMain { !vm.state.value.isLoading })

        compose.onNodeWithText("Theme").performClick()
        compose.onNodeWithText("Light").performClick()
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // Preferences take the theme once the server has accepted it.
        assertTrue(awaitMain { prefs.getString("selected_theme", null) == "light" })
    }
}
