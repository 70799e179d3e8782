package app.update

import android.net.Uri
import android.util.Log
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One shared record of the APK download: the worker writes its progress here, the install steps
 * their errors, and the force-update repository reads [state] through the coordinator.
 */
class DownloadProgressTracker @Inject constructor() {
    val state = MutableStateFlow<DownloadStatus>(DownloadStatus.Idle)

    /** Path of the APK once it is downloaded. */
    var currentPath: String? = null

    // A download is starting: no bytes yet and no APK.
    fun reset() {
        Log.d("DownloadProgressTracker", "State: Pending")
        currentPath = null
        state.value = DownloadStatus.Pending
    }

    fun updateProgress(downloadedBytes: Long, totalBytes: Long) {
        // With no known size the fraction stays 0 and only the byte count moves
        val progress = if (totalBytes > 0L) downloadedBytes.toFloat() / totalBytes else 0.0f
        state.value = DownloadStatus.Progress(progress, downloadedBytes, totalBytes)
    }

    fun markReady(path: String) {
        Log.d("DownloadProgressTracker", "State: Completed ($path)")
        currentPath = path
        state.value = DownloadStatus.Completed(Uri.fromFile(File(path)))
    }

    fun setError(message: String, canRetry: Boolean) {
        Log.d("DownloadProgressTracker", "State: Failed ($message)")
        state.value = DownloadStatus.Failed(message, canRetry)
    }

    fun setIdle() {
        Log.d("DownloadProgressTracker", "State: Idle")
        currentPath = null
        state.value = DownloadStatus.Idle
    }
}
