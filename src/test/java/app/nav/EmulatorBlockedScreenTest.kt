package app.nav

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.MidasTheme
import com.soldedor.android.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmulatorBlockedScreenTest {
    val compose = createComposeRule()

    // Library manifests aren't merged, so the compose rule's host activity is registered with the
    // package manager before the rule launches it.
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

    // The notice as the root composes it for an emulator: its title and message, and a close
    // button that runs the close action once.
    @Test
    fun noticeShowsAndCloseRunsTheAction() {
        var closed = 0
        compose.setContent {
            MidasTheme(
                darkTheme = true,
                textureDark = R.drawable.background_dark,
                textureLight = R.drawable.background_light,
                content = EmulatorBlockedContent2 { closed++ },
            )
        }
        compose.onNodeWithText("Emulator detected").assertIsDisplayed()
        compose.onNodeWithText("For your security", substring = true).assertIsDisplayed()
        compose.onNodeWithText("Close app").performClick()
        assertEquals(1, closed)
    }
}
