/*
 * On restore, this seeds the download progress tracker from any WorkManager job still queued or
 * running under the unique name "apk_download_work". It then keeps pairing the stored update
 * record with the coordinator's download status and hands each newest pair to the owner's
 * resolveState. The seeding runs synchronously and finishes before collection starts.
 */
package app.download

import android.util.Log
import androidx.work.WorkInfo
import app.update.DownloadStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class DownloadStateRestorer(private val owner: ForceUpdateRepo) {

    /**
     * This suspends for as long as the combined flows keep emitting. combine waits until both
     * flows have produced a value, and collectLatest cancels an unfinished resolveState whenever a
     * newer pair arrives.
     */
    suspend fun restore() {
        restoreDownloadState()
        combine(
            owner.store.storedUpdate,
            owner.updateCoordinator.status
        ) { updateInfo, progressUpdate ->
            Pair(updateInfo, progressUpdate)
        }.collectLatest { (updateInfo, progressUpdate) ->
            owner.resolveState(updateInfo, progressUpdate)
        }
    }

    // Picks up progress from a download work that is still queued or running; otherwise resets the tracker.
    private fun restoreDownloadState() {
        val updateCoordinator = owner.updateCoordinator
        val apkDownloadManager = updateCoordinator.apkDownloadManager
        val progressTracker = apkDownloadManager.progressTracker
        try {
            // get() blocks the calling thread until WorkManager answers the query.
            val workInfoList = apkDownloadManager.workManager
                .getWorkInfosForUniqueWork("apk_download_work")
                .get()
            // Only the first queued or running entry counts. If there is none, the method returns
            // without calling reset, so the tracker keeps its current value.
            val activeWorkInfo = workInfoList.firstOrNull { workInfo ->
                workInfo.state == WorkInfo.State.RUNNING ||
                    workInfo.state == WorkInfo.State.ENQUEUED
            } ?: return
            Log.i("ApkDownloadManager", "Found active download work: state=${activeWorkInfo.state}")
            when (activeWorkInfo.state) {
                // A queued job has reported no progress yet, so it falls through to reset.
                WorkInfo.State.ENQUEUED -> {}
                WorkInfo.State.RUNNING -> {
                    val progress = activeWorkInfo.progress.getFloat("progress", 0.0f)
                    val downloadedBytes = activeWorkInfo.progress.getLong("downloaded_bytes", 0L)
                    val totalBytes = activeWorkInfo.progress.getLong("total_bytes", 0L)
                    // A running job that has not reported a positive total, such as the default 0,
                    // also falls through to reset. For example, progress 0.4, 40 bytes of 100
                    // becomes Progress(0.4, 40, 100), and the return skips the reset.
                    if (totalBytes > 0) {
                        progressTracker.state.value =
                            DownloadStatus.Progress(progress, downloadedBytes, totalBytes)
                        return
                    }
                }
                else -> return
            }
            progressTracker.reset()
        } catch (e: Exception) {
            // Any failure is logged and swallowed, including an interrupted or failed query. The
            // tracker is left unchanged, and restore still goes on to collect.
            Log.w("ApkDownloadManager", "Failed to restore download state", e)
        }
    }
}
