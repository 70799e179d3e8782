package app.download

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.nav.AppGraph
import com.google.firebase.messaging.RemoteMessage
import com.soldedor.android.data.push.MidasFirebaseMessagingService
import com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A force-update push message through the repository to the overlay's view model, and its dismissal rules. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateFlowTest {
    private lateinit var graph: AppGraph
    private val context get() = graph.context

    @Before
    fun setUp() {
        graph = AppGraph()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0.0"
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
    fun pushMessageReachesRepositoryStateAndOverlayViewModel() {
        val viewModel = graph.viewModel<ForceUpdateViewModel> { forceUpdateViewModelProvider }
        // The service as the system starts it, handed a message as Firebase's server would send it
        val service = Robolectric.buildService(MidasFirebaseMessagingService::class.java).create().get()
        fun push(data: Map<String, String>) =
            service.onMessageReceived(RemoteMessage.Builder("midas@fcm.googleapis.com").setMessageId("m1").setData(data).build())

        push(
            mapOf(
                "type" to "force_update", "minSupportedVersion" to "2.0.0", "priority" to "high",
                "deepLink" to "https://updates.example/midas.apk", "platforms" to "android,ios", "updateTitle" to "New version",
            )
        )

        // No APK on the device and no download running: the overlay offers the update
        val shown = awaitValue({ viewModel.state.value }) { it is OpenSettingsState } as OpenSettingsState
        assertEquals("2.0.0", shown.minSupportedVersion)
        assertEquals("New version", shown.title)
        assertEquals(UpdatePriority.HIGH, shown.priority)
        assertEquals(ForceUpdateSource.PUSH, shown.source)
        assertEquals("https://updates.example/midas.apk", shown.deepLink)
        assertEquals(graph.forceUpdateRepo.state.value, shown)

        // A requirement the running version already meets clears it again
        push(mapOf("type" to "force_update", "minSupportedVersion" to "1.0", "priority" to "high"))
        assertTrue(awaitValue({ viewModel.state.value }) { it is AllowedState } is AllowedState)

        // Any other message is a notification on the app's channel
        push(mapOf("title" to "Deposit confirmed", "body" to "0.5 BTC arrived"))
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("midas_notifications", notification.channelId)
        assertEquals("Deposit confirmed", notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun dismissalFollowsThePriority() {
        val repo = graph.forceUpdateRepo
        val viewModel = graph.viewModel<ForceUpdateViewModel> { forceUpdateViewModelProvider }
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
