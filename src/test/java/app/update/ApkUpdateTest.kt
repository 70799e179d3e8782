/*
 * Tests the app-update pipeline under Robolectric: the APK download worker built through the app's
 * worker factory, the fallback when the package installer refuses a session, the install-session
 * callback activity reporting back, and the coordinator's check for an APK already on disk. Each
 * test builds a fresh AppGraph, re-initialises WorkManager against it, and clears the stored
 * forced update before and after. The version store, progress tracker and download manager
 * therefore start with no pending update. Results are read from the tracker's state flow, the
 * store's stored update and the files written under the app's directories.
 */
package app.update

import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Looper
import androidx.concurrent.futures.ResolvableFuture
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.datastore2.StoredUpdate
import app.download.ApkSource
import app.download.ForceUpdatePayload
import app.download.ForceUpdateSource
import app.download.UpdatePriority
import app.nav.AppGraph
import app.nav.awaitMain
import com.soldedor.android.core.forceupdate.download.ApkDownloadWorker
import com.soldedor.android.core.forceupdate.download.InstallSessionCallbackActivity
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller

/** Downloading the update's APK, installing it, and the coordinator's check for one already downloaded. */
@RunWith(RobolectricTestRunner::class)
class ApkUpdateTest {
    /**
     * Rebuilt in every setUp, so context below is only valid once setUp has run.
     */
    private lateinit var graph: AppGraph
    private val context get() = graph.context

    @Before
    fun setUp() {
        graph = AppGraph()
        // WorkManager gets a fresh instance for each test's application, with the app's configuration
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, context.workManagerConfiguration)
        // Cleared at the start as well, so the coordinator and worker never begin a test with a
        // pending update.
        runBlocking { graph.versionStore.clearForceUpdate() }
    }

    // The store outlives each test's application; an update left in it would cover later tests' screens
    @After
    fun tearDown() = runBlocking { graph.versionStore.clearForceUpdate() }

    // The worker as WorkManager would start it through the app's worker factory, with the progress it reports kept here
    private fun worker(input: Data, progress: MutableList<Data>): ApkDownloadWorker {
        // One thread serves as both the background executor and the task executor, so the worker's
        // posted work runs in order.
        val executor = Executors.newSingleThreadExecutor()
        // Every reported Data is kept, and the future completes at once, so setProgress returns
        // without a WorkManager database; the download test checks the last entry.
        val progressUpdater = ProgressUpdater { _, _, data ->
            progress.add(data)
            ResolvableFuture.create<Void>().apply { set(null) }
        }
        // Foreground requests complete immediately and are otherwise ignored, so the worker is not
        // held up by asking to run in the foreground.
        val foregroundUpdater = ForegroundUpdater { _, _, _ -> ResolvableFuture.create<Void>().apply { set(null) } }
        // Random id, the given input, no tags, default extras, run attempt and generation both 0
        // (a first attempt), and Dispatchers.Default as the worker's coroutine context.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), context.workManagerConfiguration.workerFactory,
            progressUpdater, foregroundUpdater,
        )
        // The configured factory is tried first, with reflective construction as the fallback; the
        // cast throws if anything other than ApkDownloadWorker comes back.
        return context.workManagerConfiguration.workerFactory.createWorkerWithDefaultFallback(context, ApkDownloadWorker::class.java.name, params) as ApkDownloadWorker
    }

    @Test
    fun workerDownloadsTheApkAndReportsProgress() {
        // 64 KiB of repeating bytes, so a truncated or reordered copy would fail
        // assertArrayEquals.
        val apk = ByteArray(64 * 1024) { (it % 251).toByte() }
        val server = MockWebServer()
        // Exactly one response is queued, so the download must succeed on a single request.
        server.enqueue(MockResponse().setBody(Buffer().write(apk)))
        server.start()
        runBlocking {
            // A CRITICAL 1.2.0 update with no APK path yet; after the work finishes, the test
            // reads the path the worker stored here.
            graph.versionStore.saveForceUpdate(
                StoredUpdate("1.2.0", null, null, null, null, "PUSH", "CRITICAL", null, null, 0, 0, 0L, null, 0L)
            )
        }
        val progress = mutableListOf<Data>()
        // The output name below comes from target_version, not from the last segment of the URL.
        val input = workDataOf("download_url" to server.url("/download/midas.apk").toString(), "target_version" to "1.2.0")

        // doWork runs directly inside runBlocking with no scheduling, and the server shuts down
        // only after it returns.
        val result = runBlocking { worker(input, progress).doWork() }
        server.shutdown()

        // The cast throws if the result is not Success; apk_path is the worker's output key.
        val path = (result as ListenableWorker.Result.Success).outputData.getString("apk_path")!!
        assertEquals("midas-1.2.0.apk", File(path).name)
        assertArrayEquals(apk, File(path).readBytes())
        // The last report shows the download as complete: progress 1.0 and total_bytes 65536. The
        // 0 defaults make a missing key fail.
        assertEquals(1.0f, progress.last().getFloat("progress", 0f))
        assertEquals(apk.size.toLong(), progress.last().getLong("total_bytes", 0L))
        // The tracker ends Completed with a file Uri of that same path.
        assertEquals(DownloadStatus.Completed(android.net.Uri.fromFile(File(path))), graph.progressTracker.state.value)
        // the store keeps the path, and the manager finds the file by the same name
        assertEquals(path, runBlocking { graph.versionStore.storedUpdate.first()!!.apkPath })
        // The manager finds the file by version alone, which only works because the worker named
        // it from the version.
        assertEquals(File(path), graph.apkDownloadManager.findDownloadedApk("1.2.0"))
    }

    @Test
    fun missingUrlFailsTheWorkWithoutRetry() {
        // Without download_url the worker fails at once; the cast on the next line throws if the
        // tracker is not in Failed.
        val result = runBlocking { worker(workDataOf("target_version" to "1.2.0"), mutableListOf()).doWork() }
        assertTrue(result is ListenableWorker.Result.Failure)
        assertEquals(false, (graph.progressTracker.state.value as DownloadStatus.Failed).canRetry)
    }

    @Test
    @Config(shadows = [RefusingPackageInstaller::class])
    fun refusedInstallSessionFallsBackToTheInstallScreen() {
        // Sixteen bytes are enough, because the shadow refuses the session before the file's
        // content matters.
        val apk = File(context.filesDir, "updates/midas-1.2.0.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        // the install switches to the main thread to start the screen, so it runs beside the looper
        val job = CoroutineScope(Dispatchers.IO).launch { graph.updateCoordinator.installUpdate(ApkSource.APK, apk.path) }
        // The main looper is drained every 5 ms until the install job ends, so work it posts to
        // the main thread runs while this thread waits.
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // nextStartedActivity removes and returns the oldest recorded intent; it is null if
        // nothing started.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("application/vnd.android.package-archive", started.type)
        // The file is shared through a FileProvider content Uri rather than a file Uri; the
        // installer reads it through the grant checked next.
        assertEquals("content://com.soldedor.android.fileprovider/internal_updates/midas-1.2.0.apk", started.data.toString())
        assertTrue(started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun theInstallSessionsResultReachesTheTrackerAndTheStore() {
        // No file is written here; only this path is stored and compared.
        val path = File(context.filesDir, "updates/midas-1.2.0.apk").path
        runBlocking {
            // This time the stored update already holds the path and the APK source, as it would
            // after a finished download.
            graph.versionStore.saveForceUpdate(
                StoredUpdate("1.2.0", null, null, null, null, "PUSH", "CRITICAL", path, "APK", 0, 0, 0L, null, 0L)
            )
        }
        // the callback activity as the package installer starts it with the session's status
        fun deliver(status: Int, message: String? = null) = Robolectric.buildActivity(
            InstallSessionCallbackActivity::class.java,
            Intent(context, InstallSessionCallbackActivity::class.java)
                .putExtra(PackageInstaller.EXTRA_STATUS, status).putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message),
        ).setup().get()

        // a failure is reported on the tracker, and the downloaded APK stays for another try
        val failed = deliver(PackageInstaller.STATUS_FAILURE, "Signatures differ")
        // The activity handles the status and finishes itself; awaitMain lets the main looper run
        // until that happens.
        assertTrue(awaitMain { failed.isFinishing })
        // The installer's message is carried into the tracker's message, and the failure stays
        // retryable (true).
        assertEquals(DownloadStatus.Failed("Could not start installation: Signatures differ", true), graph.progressTracker.state.value)
        assertEquals(path, runBlocking { graph.versionStore.storedUpdate.first()!!.apkPath })

        // success forgets the APK and leaves the tracker idle
        graph.progressTracker.markReady(path)
        // The tracker was first marked ready with the path, so success is tested from a ready
        // state and not from the failure above.
        val installed = deliver(PackageInstaller.STATUS_SUCCESS)
        assertTrue(awaitMain { installed.isFinishing })
        assertEquals(DownloadStatus.Idle, graph.progressTracker.state.value)
        // After success the stored update remains, but with its APK path cleared.
        assertNull(runBlocking { graph.versionStore.storedUpdate.first()!!.apkPath })
    }

    @Test
    fun alreadyDownloadedApkIsReadyWithoutANewDownload() {
        // The file sits under the cache directory, named from version 2.0.0, which is enough for
        // the coordinator to treat it as downloaded.
        val apk = File(context.cacheDir, "updates/midas-2.0.0.apk").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        // Only the version varies between the two payloads.
        fun payload(version: String) = ForceUpdatePayload(
            version, null, null, "https://updates.example/midas.apk", null, listOf("android"), UpdatePriority.CRITICAL, ForceUpdateSource.AUTH,
        )

        // The coordinator returns PendingUpdateResult and points the tracker at the existing file.
        val result = runBlocking { graph.updateCoordinator.startDownload(payload("2.0.0")) }
        assertTrue(result is DownloadResult.PendingUpdateResult)
        assertEquals(apk.path, graph.progressTracker.currentPath)
        assertTrue(graph.progressTracker.state.value is DownloadStatus.Completed)
        // No unique work under apk_download_work was enqueued, so no download started.
        assertTrue(graph.apkDownloadManager.workManager.getWorkInfosForUniqueWork("apk_download_work").get().isEmpty())

        // another version isn't on the device; without leave to install apps, nothing starts
        assertEquals(DownloadResult.DownloadSkipped, runBlocking { graph.updateCoordinator.startDownload(payload("2.1.0")) })
    }
}

/** PackageInstaller refusing to open a session, as on a device that is out of space. */
@Implements(PackageInstaller::class)
class RefusingPackageInstaller : ShadowPackageInstaller() {
    /**
     * The real createSession is declared to throw IOException, so this throw follows a path the
     * installer code has to handle.
     */
    @Implementation
    override fun createSession(params: PackageInstaller.SessionParams): Int = throw IOException("No space for the session")
}
