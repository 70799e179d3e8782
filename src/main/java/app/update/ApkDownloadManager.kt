package app.update

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.soldedor.android.R
import com.soldedor.android.core.forceupdate.download.ApkDownloadWorker
import com.soldedor.android.core.forceupdate.download.InstallSessionCallbackActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Manages APK download and installation for force-update flow.
 *
 * Responsibilities:
 * - Schedule background download via [ApkDownloadWorker]
 * - Provide progress updates via [progressTracker]
 * - Check install-from-unknown-sources permission before downloading
 * - Install APK via a PackageInstaller session reporting to [InstallSessionCallbackActivity]
 */
class ApkDownloadManager
    @Inject
    constructor(
        @ApplicationContext val context: Context,
        val progressTracker: DownloadProgressTracker,
    ) {
        /** WorkManager instance used to enqueue and manage download workers. */
        internal val workManager = WorkManager.getInstance(context)

        /** Version identifier for the currently pending APK download. */
        var pendingVersion: String? = null

        /** URL of the currently pending APK download. */
        var pendingUrl: String? = null

    /**
     * Converts a local [File] to a content:// URI via FileProvider.
     *
     * When [FileProvider.getUriForFile] throws [IllegalArgumentException] (path not in FileProvider
     * paths.xml), copies the file to context.filesDir/updates/ and returns a URI for that internal path.
     */
    internal fun toContentUri(file: File): Uri {
        val authority = "${context.packageName}.fileprovider"
        return try {
            FileProvider.getUriForFile(context, authority, file)
        } catch (e: IllegalArgumentException) {
            Log.i("ApkDownloadManager", "FileProvider rejected path=${file.path}, copying to internal filesDir", e)
            val updatesDir = File(context.filesDir, "updates").apply { mkdirs() }
            val fallback = File(updatesDir, file.name)
            file.inputStream().use { input ->
                fallback.outputStream().use { output -> input.copyTo(output) }
            }
            FileProvider.getUriForFile(context, authority, fallback)
        }
    }

        /**
         * Installs the APK at [file] via PackageInstaller session API.
         */
        fun installApk(file: File) {
            val installer = context.packageManager.packageInstaller
            val params =
                PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            val sessionId = installer.createSession(params)
            val session = installer.openSession(sessionId)
            try {
                session.openWrite("package", 0, -1).use { out ->
                    file.inputStream().use { input -> input.copyTo(out) }
                    session.fsync(out)
                }
                val callbackIntent = Intent(context, InstallSessionCallbackActivity::class.java)
                var flags = PendingIntent.FLAG_UPDATE_CURRENT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags = flags or PendingIntent.FLAG_MUTABLE
                }
                val pendingCallback: PendingIntent =
                    PendingIntent.getActivity(context, sessionId, callbackIntent, flags)
                session.commit(pendingCallback.intentSender)
                Log.i("ApkDownloadManager", "PackageInstaller session committed (sessionId=$sessionId)")
            } catch (e: Exception) {
                Log.e("ApkDownloadManager", "PackageInstaller session failed (sessionId=$sessionId): ${e.javaClass.simpleName}: ${e.message}", e)
                runCatching { session.abandon() }
                throw e
            } finally {
                runCatching { session.close() }
            }
        }

        /**
         * Installs the downloaded APK at [apkPath], or the tracker's when null: through a
         * PackageInstaller session, or the system's install screen when the session fails.
         */
        suspend fun install(apkPath: String?) = withContext(Dispatchers.IO) { InstallApkLambda(apkPath, this@ApkDownloadManager)() }

    fun findDownloadedApk(version: String): File? {
        val apkName = "midas-$version.apk"
        val updateDirs =
            mutableListOf<File>().apply {
                context.getExternalFilesDir("updates")?.let { add(it) }
                add(File(context.filesDir, "updates"))
                add(File(context.cacheDir, "updates"))
            }
        return updateDirs
            .flatMap { dir -> listOf(File(dir, apkName)) }
            .firstOrNull { file -> file.isFile && file.length() > 0L }
    }

        /**
         * Starts downloading the APK from a direct URL.
         * Enqueues background download via WorkManager.
         *
         * **Flow:**
         * 1. Validate URL is a valid APK direct download link
         * 2. Check "Install from unknown sources" for this app. If not allowed, return false (no download started).
         * 3. Build WorkRequest with constraints (network required)
         * 4. Enqueue work with EXPONENTIAL backoff (30s initial delay)
         * 5. Track download via [progressTracker] (progress callbacks come from [ApkDownloadWorker])
         *
         * @param request ApkDownloadRequest
         * @return true if download was queued, false if the URL is invalid or install-from-unknown-sources is not allowed.
         */
        suspend fun startDownload(request: ApkDownloadRequest): Boolean {
            val url = request.url
            val version = request.version
            Log.i("ApkDownloadManager", "Starting download: url=$url, version=$version")

            // Validate URL format
            val isValidUrl =
                try {
                    val scheme = Uri.parse(url).scheme?.lowercase()
                    val isHttp = scheme == "http" || scheme == "https"
                    val isLikelyApk =
                        url.endsWith(".apk", ignoreCase = true) ||
                            url.contains("download", ignoreCase = true) ||
                            url.contains("update", ignoreCase = true)
                    isHttp && isLikelyApk
                } catch (e: Exception) {
                    false
                }

            if (!isValidUrl) {
                Log.w("ApkDownloadManager", "Invalid APK URL: $url")
                progressTracker.setError(context.getString(R.string.force_update_error_invalid_url), false)
                return false
            }

            val canInstallFromUnknown =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.packageManager.canRequestPackageInstalls()
                } else {
                    Settings.Secure.getInt(
                        context.contentResolver,
                        Settings.Secure.INSTALL_NON_MARKET_APPS,
                        0,
                    ) == 1
                }

            if (!canInstallFromUnknown) {
                Log.w("ApkDownloadManager", "APK download blocked: allow installs from this source in system settings first")
                return false
            }

            pendingVersion = version
            pendingUrl = url
            progressTracker.reset()

            val constraints =
                Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val inputData: Data =
                Data
                    .Builder()
                    .put("download_url", url)
                    .put("target_version", version)
                    .put("show_notification", request.showNotification)
                    .build()

            val workRequest =
                OneTimeWorkRequest
                    .Builder(ApkDownloadWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        30L,
                        TimeUnit.SECONDS,
                    ).addTag(ApkDownloadManager.APK_DOWNLOAD_WORK_TAG)
                    .build()

            workManager.enqueueUniqueWork(
                ApkDownloadManager.APK_DOWNLOAD_WORK_TAG,
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )

            Log.i("ApkDownloadManager", "Work enqueued: ${workRequest.id}")
            return true
        }

        companion object {
            /** Tag and unique work name of the APK download work. */
            private const val APK_DOWNLOAD_WORK_TAG = "apk_download_work"
        }
    }
