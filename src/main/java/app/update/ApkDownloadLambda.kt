/*
 * Turns an ApkDownloadWorker run into a WorkManager Result: it reads the URL and version from the
 * input data, fails at once on a blank URL, promotes the worker to the foreground and then
 * downloads. On success the APK path is recorded in the store and the progress tracker. An
 * IOException asks for a retry, cancellation is rethrown and any other error ends the work as a
 * failure.
 */
package app.update

import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import app.download.ApkSource
import com.soldedor.android.R
import com.soldedor.android.core.forceupdate.download.ApkDownloadWorker
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Lambda implementation for [ApkDownloadWorker.doWork].
 */
class ApkDownloadLambda(private val worker: ApkDownloadWorker) {
    suspend operator fun invoke(): Result {
        val url = worker.inputData.getString("download_url")
        // A missing version becomes "unknown" and is still passed to downloadApk.
        val targetVersion = worker.inputData.getString("target_version") ?: "unknown"

        if (url.isNullOrBlank()) {
            Log.e("ApkDownloadWorker", "Download URL is missing")
            worker.progressTracker.setError(worker.appContext.getString(R.string.force_update_error_url_missing), false)
            return Result.failure(workDataOf("error_message" to "Download URL is missing"))
        }

        Log.i("ApkDownloadWorker", "Starting APK download: url=$url, version=$targetVersion")
        worker.progressTracker.reset()

        worker.createNotificationChannel()
        val foregroundInfo = worker.createForegroundInfo()
        // Foreground status is set before the download starts, so the whole transfer runs under
        // the worker's notification.
        worker.setForeground(foregroundInfo)

        return try {
            val apkFile = worker.downloadApk(url, targetVersion)
            Log.i("ApkDownloadWorker", "APK downloaded successfully: ${apkFile.absolutePath}")
            val path = apkFile.absolutePath
            worker.store.saveDownloadedApk(ApkSource.APK, path)
            worker.progressTracker.markReady(apkFile.absolutePath)
            Result.success(workDataOf("apk_path" to apkFile.absolutePath))
        } catch (e: IOException) {
            Log.e("ApkDownloadWorker", "Network error during download", e)
            worker.progressTracker.setError(worker.appContext.getString(R.string.force_update_error_network, e.localizedMessage ?: ""), true)
            // WorkManager reruns the work after the exponential backoff set by ApkDownloadManager,
            // which starts at 30 seconds.
            Result.retry()
        } catch (e: CancellationException) {
            // This must come before the Exception catch, or cancelling the work would be reported
            // as a download failure.
            throw e
        } catch (e: Exception) {
            Log.e("ApkDownloadWorker", "Failed to download APK", e)
            worker.progressTracker.setError(worker.appContext.getString(R.string.force_update_error_download, e.localizedMessage ?: ""), false)
            Result.failure(workDataOf("error_message" to e.message))
        }
    }
}
