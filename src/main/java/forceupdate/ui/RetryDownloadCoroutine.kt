/*
 * Restarts an APK download from the URL and version the download manager still holds as pending.
 * When either value is missing, it only logs a warning and returns without throwing.
 */
package forceupdate.ui

import android.util.Log
import app.download.ForceUpdateRepo
import app.update.ApkDownloadRequest
import com.soldedor.android.core.forceupdate.ui.ForceUpdateViewModel

/**
 * Ponawia pobieranie ostatniego żądania APK.
 */
internal class RetryDownloadCoroutine(
    private val viewModel: ForceUpdateViewModel,
) : SuspendLambda0() {
    override suspend operator fun invoke() {
        val repo = viewModel.repository as ForceUpdateRepo
        Log.i("ForceUpdateRepo", "Retrying download")
        val downloadManager = repo.updateCoordinator.apkDownloadManager
        val lastUrl = downloadManager.pendingUrl
        val lastVersion = downloadManager.pendingVersion
        // Both values are required: with a URL but a null version, no request is built and the
        // warning path runs instead.
        if (lastUrl != null && lastVersion != null) {
            downloadManager.startDownload(ApkDownloadRequest(lastUrl, lastVersion, null))
        } else {
            Log.w("ApkDownloadManager", "Cannot retry: no previous download info")
        }
    }
}
