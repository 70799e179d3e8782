package com.soldedor.android.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import app.nav.AppGraph
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import com.soldedor.android.stubs.StandInBackend
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** MainActivity as its host starts it: on a phone the app, on an emulator the block notice. */

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var backend: StandInBackend

    private val host = object : ExternalResource() {
        override fun before() {
            AndroidKeyStoreStandIn.install()
            backend = StandInBackend.start(seed = 3)
            System.setProperty("midas.baseUrl", backend.baseUrl)
            phoneBuild()
        }

        override fun after() = backend.close()
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun onAPhoneTheSplashGivesWayToTheHomeTab() {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Popular games")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Wallet").assertIsDisplayed()
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun loggedInThePinSuggestionOpensPinSetupAndAGameOpensFromHome() {
        backend.register("player@example.com", "secret-pass-1")
        backend.credit("player@example.com", "XMID", 100.0)
        AppGraph(backend).logIn("player@example.com", "secret-pass-1")
        compose.activityRule.scenario.recreate()

        // the suggestion's Set up button opens the PIN setup screen on the root controller
        compose.waitUntil(10_000) { shown("Set up PIN") }
        compose.onNodeWithText("Set up PIN").performClick()
        compose.waitUntil(10_000) { shown("Set up PIN code") && !shown("Protect your account") }
        compose.activity.onBackPressedDispatcher.onBackPressed()

        // a game card on the home tab opens its screen, whose session shows the stand-in's balance
        compose.waitUntil(10_000) { shown("Popular games") }
        compose.onAllNodes(hasText("Roulette", substring = true) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { shown("100 XMID") }
    }

    @Test
    fun onAnEmulatorTheNoticeClosesTheApp() {
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64x:14/UE1A/test-keys")
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("Emulator detected").assertIsDisplayed()
        compose.onNodeWithText("Close app").performClick()
        assertTrue(compose.activity.isFinishing)
    }
}
