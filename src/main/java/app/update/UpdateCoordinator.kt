/*
 * Picks and starts an app update strategy from a force-update payload. startDownload reuses an APK
 * already on disk for the payload's version. Otherwise it starts a manager download when the deep
 * link looks like an APK or download URL and installs from this source are allowed, and in the
 * remaining cases it returns a market fallback carrying the deep link. Both Play update checks
 * hold constant false flags, so those paths end in the market fallback. cleanupDownloads cancels
 * the unique download work, deletes files in the update folders, and resets the manager's tracker,
 * its pending fields and the Play manager's state to idle.
 */
package app.update

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import app.download.ApkSource
import app.download.ForceUpdatePayload
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class UpdateCoordinator @Inject constructor(
    @ApplicationContext
    private val appContext: Context,
    internal val apkDownloadManager: ApkDownloadManager,
    private val googlePlayUpdateManager: GooglePlayUpdateManager,
    internal val progressTracker: DownloadProgressTracker,
) {

    /** Where the APK download stands, as the progress tracker reports it. */
    val status: StateFlow<DownloadStatus>
        get() = progressTracker.state

    /**
     * Starts the update download process.
     * Tries APK download first, then Google Play In-App Updates if available (future), fallback to market.
     */
    suspend fun startDownload(payload: ForceUpdatePayload): DownloadResult {
        val version = payload.minSupportedVersion
        // A null or blank minimum version skips everything, because the version is needed both to
        // look up a cached APK and to label a new download request.
        if (version.isNullOrBlank()) {
             Log.w("UpdateCoordinator", "Cannot initiate download: version is null or blank")
             return DownloadResult.DownloadSkipped
        }
            Log.i("UpdateCoordinator", "Initiating download for version $version, priority=${payload.priority}, deepLink=${payload.deepLink}")

        // Check if already downloaded
        if (apkDownloadManager.findDownloadedApk(version) != null) {
            val apkPath = apkDownloadManager.findDownloadedApk(version)?.absolutePath
            if (apkPath != null) {
                progressTracker.markReady(apkPath)
                return DownloadResult.PendingUpdateResult(source = ApkSource.APK)
            }
        }

        // Try APK download strategy if deepLink is an APK download URL
            if (payload.deepLink != null && !payload.deepLink.isNullOrBlank()) {
                val deepLinkLower = payload.deepLink.lowercase()
                if (deepLinkLower.endsWith(".apk") || deepLinkLower.contains("/download") || deepLinkLower.contains("/update") || deepLinkLower.contains("/release")) {
                    // Installs from this source must be allowed by the user
                    val canInstall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        appContext.packageManager.canRequestPackageInstalls()
                    } else {
                        Settings.Secure.getInt(appContext.contentResolver, "install_non_market_apps", 0) == 1
                    }
                    if (!canInstall) {
                        Log.w("UpdateCoordinator", "APK download blocked until user allows installs from this source (system settings)")
                        return DownloadResult.DownloadSkipped
                    }
                    Log.i("UpdateCoordinator", "Using APK download strategy via deepLink")

                val request = ApkDownloadRequest(
                        url = payload.deepLink,
                    version = version,
                        title = payload.title,
                )
                // A true result only means the download was started, not finished. A false result
                // goes to tryGooglePlayUpdate, which returns the market fallback.
                val started = apkDownloadManager.startDownload(request)
                if (started) {
                        return DownloadResult.SourceUpdateResult(source = ApkSource.APK)
                }
                    Log.w("UpdateCoordinator", "APK download failed to start, trying fallback")
                    return tryGooglePlayUpdate(payload, version)
                }
            }

            // Google Play In-App Updates are not enabled yet
            Log.d("GooglePlayUpdateManager", "Google Play In-App Updates not enabled")
            val playUpdatesEnabled = false
            if (!playUpdatesEnabled) {
                // Final fallback: open the market link
                Log.i("UpdateCoordinator", "No download strategy available, using fallback to market")
                // Reached when the deep link is null, blank or fails the URL checks above, so the
                // result's deep link may be null.
                return DownloadResult.MarketFallbackResult(payload.deepLink)
            }
            Log.w("GooglePlayUpdateManager", "Google Play download not implemented")
            val started = false
            return if (started) {
                DownloadResult.SourceUpdateResult(source = ApkSource.PLAY_STORE)
            } else {
                DownloadResult.MarketFallbackResult(payload.deepLink)
            }
    }

    /**
     * Because available is fixed to false, this returns a market fallback carrying the payload's
     * deep link.
     */
    suspend fun tryGooglePlayUpdate(payload: ForceUpdatePayload, version: String): DownloadResult {
        Log.d("GooglePlayUpdateManager", "Google Play In-App Updates not enabled")
        val available = false
        if (available) {
            Log.w("GooglePlayUpdateManager", "Google Play download not implemented")
            val started = false
                if (started) {
                    return DownloadResult.SourceUpdateResult(source = ApkSource.PLAY_STORE)
                }
            }
        return DownloadResult.MarketFallbackResult(payload.deepLink)
    }

    /**
     * Installs the downloaded update. Play in-app updates are not enabled, so every source installs
     * the APK at [apkPath].
     */
    suspend fun installUpdate(source: ApkSource, apkPath: String?) {
        // source is only written to the log, so every source goes through the manager's install
        // with the given path.
        Log.i("UpdateCoordinator", "Installing update (source=$source)")
        apkDownloadManager.install(apkPath)
    }

    /** Puts the download's state back to idle. */
    fun reset() {
        progressTracker.setIdle()
    }

    /**
     * Cleans up downloaded APK files and resets state.
     */
    suspend fun cleanupDownloads() {
        Log.i("ApkDownloadManager", "Cleaning up downloaded APK files")

        // Cancel any ongoing download
        apkDownloadManager.workManager
            .cancelUniqueWork("apk_download_work")

        // Delete downloaded files
        val managerContext = apkDownloadManager.context
        // Covers three update folders: external files, which is skipped when getExternalFilesDir
        // returns null, plus internal files and cache.
        val dirs = buildList {
            managerContext.getExternalFilesDir("updates")?.let { add(it) }
            add(File(managerContext.filesDir, "updates"))
            add(File(managerContext.cacheDir, "updates"))
        }

        for (dir in dirs) {
            if (dir.exists()) {
                // listFiles returns null for a missing or unreadable directory, and the safe call
                // skips that case. Only direct children are deleted, delete results are ignored,
                // and a non-empty subfolder stays in place.
                dir.listFiles()?.forEach {
                    Log.d("ApkDownloadManager", "Deleting: ${it.name}")
                    it.delete()
                }
            }
        }

        // Reset state
        val managerTracker = apkDownloadManager.progressTracker
        Log.d("DownloadProgressTracker", "State: Idle")
        // Writes the manager's tracker state directly and clears currentPath. After this, an
        // InstallApkLambda on the same manager with a null path only logs and returns.
        managerTracker.state.value = DownloadStatus.Idle
        managerTracker.currentPath = null

        // Clear pending state
        apkDownloadManager.pendingUrl = null
        apkDownloadManager.pendingVersion = null

        // Clear Google Play state
        googlePlayUpdateManager.state.value = DownloadStatus.Idle
    }
}
