package com.soldedor.android.core.forceupdate.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.datastore2.VersionStore
import app.update.ApkDownloadLambda
import app.update.DownloadProgressTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads an update's APK in the background, as a foreground work with a progress notification.
 * ApkDownloadManager enqueues it with the URL and version; its body is [ApkDownloadLambda].
 */
@HiltWorker
class ApkDownloadWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted params: WorkerParameters,
    val progressTracker: DownloadProgressTracker,
    val store: VersionStore,
) : CoroutineWorker(appContext, params) {

    private val client = OkHttpClient()

    override suspend fun doWork(): Result = ApkDownloadLambda(this)()

    /**
     * Downloads [url] into the updates folder as midas-<version>.apk, the name ApkDownloadManager
     * looks for and ForceUpdateRepo reads the version from. The bytes go to a .part file first, so
     * a broken download is never taken for a finished one. Progress goes to the tracker and to the
     * work's progress data, which DownloadStateRestorer reads back after a restart.
     */
    suspend fun downloadApk(url: String, version: String): File = withContext(Dispatchers.IO) {
        val dir = (appContext.getExternalFilesDir("updates") ?: File(appContext.filesDir, "updates"))
            .apply { mkdirs() }
        val target = File(dir, "midas-$version.apk")
        val partial = File(dir, "${target.name}.part")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            // A refused request is no network error, so it fails the work instead of retrying it
            if (!response.isSuccessful) error("HTTP ${response.code}")
            val body = response.body ?: throw IOException("Empty response body")
            val totalBytes = body.contentLength()
            var downloadedBytes = 0L
            var lastPercent = -1
            body.byteStream().use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloadedBytes += read
                        // Reported once per whole percent; with no known size, once at the start
                        val percent = if (totalBytes > 0L) (downloadedBytes * 100 / totalBytes).toInt() else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            progressTracker.updateProgress(downloadedBytes, totalBytes)
                            setProgress(
                                workDataOf(
                                    "progress" to percent / 100f,
                                    "downloaded_bytes" to downloadedBytes,
                                    "total_bytes" to totalBytes,
                                )
                            )
                        }
                    }
                }
            }
        }
        target.delete()
        if (!partial.renameTo(target)) throw IOException("Cannot move ${partial.name} to ${target.name}")
        target
    }

    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "App updates", NotificationManager.IMPORTANCE_LOW)
            appContext.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    // The ongoing notification that keeps the download running in the foreground.
    fun createForegroundInfo(): ForegroundInfo {
        val version = inputData.getString("target_version") ?: ""
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("Downloading update $version".trim())
            .setOngoing(true)
            .setProgress(0, 0, true)
            .setSilent(!inputData.getBoolean("show_notification", true))
            .build()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        const val CHANNEL_ID = "update_download_channel"
        private const val NOTIFICATION_ID = 4201
    }
}
