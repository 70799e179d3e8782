package app.nav

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.soldedor.android.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.MidasTheme

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmulatorBlockedScreenTest {
    val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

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
