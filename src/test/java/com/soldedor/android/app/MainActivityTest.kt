package com.soldedor.android.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

    @Test
    fun onAnEmulatorTheNoticeClosesTheApp() {
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64x:14/UE1A/test-keys")
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("Emulator detected").assertIsDisplayed()
        compose.onNodeWithText("Close app").performClick()
        assertTrue(compose.activity.isFinishing)
    }
}
