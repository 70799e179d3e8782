/*
 * Launches MainActivity through a compose rule whose activity starts only after the host resource
 * has set up the environment. That resource installs the key store replacement, starts a seeded
 * backend, points a system property at its base URL and sets a phone build. The RuleChain puts
 * host outside compose, so the backend is running before the activity starts and closes after it.
 * Tests that need a logged-in user register and log in through a separate AppGraph on the same
 * backend, then recreate the activity. The emulator test changes the build fingerprint and
 * recreates the activity to bring up the block notice.
 */
package com.soldedor.android.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import app.nav.AppGraph
import app.nav.shown
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import theme.darkColors

/** MainActivity as its host starts it: on a phone the app, on an emulator the block notice. */

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var backend: StandInBackend

    private val host = object : ExternalResource() {
        override fun before() {
            AndroidKeyStoreStandIn.install()
            backend = StandInBackend.start(seed = 3)
            // The app reads its server address from this property, so the activity talks to this
            // backend.
            System.setProperty("midas.baseUrl", backend.baseUrl)
            // Every test starts from a phone build; the emulator test overrides the fingerprint
            // afterwards.
            phoneBuild()
        }

        // Runs after the compose rule has finished with the activity, because host wraps compose.
        override fun after() = backend.close()
    }
    /**
     * This rule launches the activity itself, so it must sit inside host in the chain.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun onAPhoneTheSplashGivesWayToTheHomeTab() {
        // onAllNodes with isNotEmpty lets the wait poll without throwing while the node is not
        // there yet.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Popular games")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Wallet").assertIsDisplayed()
    }

    @Test
    fun loggedInThePinSuggestionOpensPinSetupAndAGameOpensFromHome() {
        backend.register("player@example.com", "secret-pass-1")
        backend.credit("player@example.com", "XMID", 100.0)
        // The login goes through a separate graph, and recreate makes the activity start again
        // with the stored session.
        AppGraph(backend).logIn("player@example.com", "secret-pass-1")
        compose.activityRule.scenario.recreate()

        // the suggestion's Set up button opens the PIN setup screen on the root controller
        compose.waitUntil(10_000) { compose.shown("Set up PIN") }
        compose.onNodeWithText("Set up PIN").performClick()
        compose.waitUntil(10_000) { compose.shown("Set up PIN code") && !compose.shown("Protect your account") }
        // Back leaves PIN setup and returns to the home tab.
        compose.activity.onBackPressedDispatcher.onBackPressed()

        // a game card on the home tab opens its screen, whose session shows the stand-in's balance
        compose.waitUntil(10_000) { compose.shown("Popular games") }
        // Several nodes may contain "Roulette", so the first clickable one is taken. Its OnClick
        // action is invoked directly, without injecting a touch.
        compose.onAllNodes(hasText("Roulette", substring = true) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        // 100 XMID is what this test credited.
        compose.waitUntil(10_000) { compose.shown("100 XMID") }
    }

    @Test
    fun anUpdateInTheLoginAnswerShowsTheUpdateOverlayOnceLoggedIn() {
        backend.register("player@example.com", "secret-pass-1")
        // the stand-in's auth answers carry an update the running 0.1.5 doesn't meet
        backend.appUpdate = mapOf("minSupportedVersion" to "9.0.0", "title" to "Time to update", "body" to "Version 9 is out",
            "deepLink" to "https://updates.example/midas.apk", "priority" to "HIGH", "platforms" to emptyList<String>())

        // logged out, the wallet tab opens login; signing in there leaves it for home
        compose.waitUntil(10_000) { compose.shown("Popular games") }
        compose.onNodeWithText("Wallet").performClick()
        // hasSetTextAction picks the editable field, not a label that reads the same.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Password") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Email") and hasSetTextAction()).performTextInput("player@example.com")
        compose.onNode(hasText("Password") and hasSetTextAction()).performTextInput("secret-pass-1")
        // Scrolls to the button first so it is on screen when clicked.
        compose.onNodeWithText("Sign in").performScrollTo().performClick()

        compose.waitUntil(10_000) { compose.shown("Time to update") }
        // A new graph on the same backend reads the stored update that the activity's app saved.
        val versionStore = AppGraph(backend).versionStore
        // The source records that the update came from the login answer.
        assertEquals("AUTH", runBlocking { versionStore.storedUpdate.first()!!.source })
        // the store outlives this test's application
        runBlocking { versionStore.clearForceUpdate() }
    }

    @Test
    fun onAnEmulatorTheNoticeClosesTheApp() {
        // An emulator-style fingerprint, then recreate so the activity's check runs again.
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64x:14/UE1A/test-keys")
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("Emulator detected").assertIsDisplayed()
        // its texts are drawn in the dark palette's text colour, not Compose's default black
        for (text in listOf("Emulator detected", "For your security")) {
            val layout = mutableListOf<TextLayoutResult>()
            // The text node fills the list with its layout, whose input style holds the colour it
            // is drawn in.
            compose.onNodeWithText(text, substring = true).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
            assertEquals(darkColors.textPrimary, layout.single().layoutInput.style.color)
        }
        compose.onNodeWithText("Close app").performClick()
        // Close app finishes the activity.
        assertTrue(compose.activity.isFinishing)
    }
}
