/*
 * Tests the root's lifecycle effect with a PIN set. The effect is installed through
 * DisposableEffect on the activity's lifecycle owner, over a NavHost holding "home" and
 * "pin_code_lock". Moving the activity scenario down to CREATED and back to RESUMED stands for
 * leaving the app and returning. Under a 30 s timeout the quick return keeps "home". After the
 * timeout is switched to IMMEDIATE, the same return navigates to the lock screen. The effect reads
 * the PIN store and the "pin_lock_prefs" preferences.
 */
package app.nav

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.flows.LockTimeout
import app.flows.PinCodeRepositoryImpl
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PinLockOnReturnTest {
    /**
     * The Android variant of the rule exposes the activity scenario, which drives the lifecycle
     * changes below.
     */
    val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    // The root's lifecycle effect with a PIN set: a return within the lock timeout keeps the
    // screen, a return after it opens the lock screen.
    @Test
    fun returningAfterTheLockTimeoutOpensTheLockScreen() {
        // Installed before PinCodeRepositoryImpl is built.
        AndroidKeyStoreStandIn.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PinCodeRepositoryImpl(context)
        // Both saves finish before composition, so the effect sees a PIN and the 30 s timeout from
        // the start.
        runBlocking { store.savePinCode("2580"); store.setLockTimeout(LockTimeout.THIRTY_SECONDS) }
        val prefs = context.getSharedPreferences("pin_lock_prefs", Context.MODE_PRIVATE)
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            val owner = LocalLifecycleOwner.current
            DisposableEffect(owner) { LifecycleEventEffect(owner, prefs, store, nav) }
            NavHost(nav, "home") {
                composable("home") {}
                composable("pin_code_lock") {}
            }
        }
        val scenario = compose.activityRule.scenario
        // CREATED, then RESUMED: leaving and coming back within well under 30 s.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.runOnIdle { assertEquals("home", nav.currentDestination?.route) }

        // IMMEDIATE is a timeout of 0 s, so any return counts as late.
        runBlocking { store.setLockTimeout(LockTimeout.IMMEDIATE) }
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // The lock screen is opened on the root controller the effect was given.
        compose.runOnIdle { assertEquals("pin_code_lock", nav.currentDestination?.route) }
    }
}
