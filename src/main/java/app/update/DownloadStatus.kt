package app.update

import android.net.Uri

/** Where the APK download stands, as [DownloadProgressTracker] reports it. */
sealed class DownloadStatus {
    object Idle : DownloadStatus()

    // Queued or started, no bytes counted yet
    object Pending : DownloadStatus()

    data class Progress(val progress: Float, val downloadedBytes: Long, val totalBytes: Long) : DownloadStatus()

    data class Completed(val uri: Uri) : DownloadStatus()

    data class Failed(val message: String, val canRetry: Boolean) : DownloadStatus()
}
