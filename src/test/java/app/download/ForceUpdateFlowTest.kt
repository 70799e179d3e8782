package app.download

import android.os.Looper
import app.update.UpdateGraph
import com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A force-update payload through the repository to the overlay's view model, and its dismissal rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForceUpdateFlowTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var graph: UpdateGraph

    @Before
    fun setUp() {
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0.0"
        graph = UpdateGraph(context)
        runBlocking { graph.versionStore.clearForceUpdate() }
    }

    private fun payload(version: String, priority: UpdatePriority) = ForceUpdatePayload(
        version, "Update", "Please update", "https://updates.example/midas.apk", null, listOf("android"), priority, ForceUpdateSource.PUSH,
    )

    // The repository resolves its state on IO threads and the view model collects on the main looper
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(10)
        }
        return read()
    }

    @Test
    fun payloadReachesRepositoryStateAndOverlayViewModel() {
        val viewModel = ForceUpdateViewModel(graph.forceUpdateRepo)
        runBlocking { graph.forceUpdateRepo.applyPayload(payload("2.0.0", UpdatePriority.HIGH)) }

        // No APK on the device and no download running: the overlay offers the update
        val shown = awaitValue({ viewModel.state.value }) { it is OpenSettingsState } as OpenSettingsState
        assertEquals("2.0.0", shown.minSupportedVersion)
        assertEquals(UpdatePriority.HIGH, shown.priority)
        assertEquals("https://updates.example/midas.apk", shown.deepLink)
        assertEquals(graph.forceUpdateRepo.state.value, shown)

        // A payload the running version already meets clears it again
        runBlocking { graph.forceUpdateRepo.applyPayload(payload("1.0", UpdatePriority.HIGH)) }
        assertTrue(awaitValue({ viewModel.state.value }) { it is AllowedState } is AllowedState)
    }

    @Test
    fun dismissalFollowsThePriority() {
        val repo = graph.forceUpdateRepo
        val viewModel = ForceUpdateViewModel(repo)
        fun show(priority: UpdatePriority) {
            runBlocking { repo.applyPayload(payload("2.0.0", priority)) }
            awaitValue({ repo.state.value }) { it is OpenSettingsState && it.priority == priority }
        }

        // CRITICAL can't be put off
        show(UpdatePriority.CRITICAL)
        assertEquals(0, runBlocking { repo.dismiss() })
        assertTrue(repo.state.value is OpenSettingsState)
        assertFalse(viewModel.canDismiss(UpdatePriority.CRITICAL, 0))

        // HIGH counts each dismissal; the overlay lets it go three times
        show(UpdatePriority.HIGH)
        assertEquals(1, runBlocking { repo.dismiss() })
        assertTrue(repo.state.value is AllowedState)
        assertEquals(1, runBlocking { graph.versionStore.storedUpdate.first()!!.dismissCount })
        assertTrue(viewModel.canDismiss(UpdatePriority.HIGH, 2))
        assertFalse(viewModel.canDismiss(UpdatePriority.HIGH, 3))

        // LOW stays hidden for the version it was dismissed for
        show(UpdatePriority.LOW)
        runBlocking { repo.dismiss() }
        assertEquals("2.0.0", runBlocking { graph.versionStore.storedUpdate.first()!!.dismissedVersion })
        assertTrue(awaitValue({ repo.state.value }) { it is AllowedState } is AllowedState)
        assertTrue(viewModel.canDismiss(UpdatePriority.LOW, 10))
    }
}
