/*
 * Installs a downloaded APK for the download manager. It picks a path, checks that the file
 * exists, then tries the manager's own install call. If that call throws, it falls back to opening
 * the system install screen with an ACTION_VIEW intent. Failures are reported through the
 * manager's progress tracker: a missing file is marked as not retryable, while a failed intent
 * start is marked as retryable.
 */
package app.update

import android.content.Intent
import android.util.Log
import com.soldedor.android.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallApkLambda(
    private val apkPath: String?,
    private val manager: ApkDownloadManager,
) {
    suspend operator fun invoke() {
        // An explicit apkPath wins over the tracker's current path. If both are null, the call
        // only logs and returns, and the tracker's state is left untouched.
        val path = apkPath ?: manager.progressTracker.currentPath
        if (path == null) {
            Log.e("ApkDownloadManager", "Cannot install: APK path is null")
            return
        }

        val apkFile = File(path)
        if (!apkFile.exists()) {
            Log.e("ApkDownloadManager", "Cannot install: APK file does not exist at $path")
            manager.progressTracker.setError(
                manager.context.getString(R.string.force_update_error_file_not_found),
                canRetry = false,
            )
            return
        }

        Log.i("ApkDownloadManager", "Installing APK from: $path")

        // Try PackageInstaller API first
        try {
            manager.installApk(apkFile)
        } catch (e: Exception) {
            Log.w("ApkDownloadManager", "PackageInstaller session failed, trying install intent fallback", e)

            // Fallback to install intent
            try {
                val uri = manager.toContentUri(apkFile)
                // startActivity runs on the main dispatcher. FLAG_ACTIVITY_NEW_TASK lets it start
                // from a non-activity context, and the read grant lets the installer open the
                // content URI built above.
                withContext(Dispatchers.Main) {
                    Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "application/vnd.android.package-archive")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        manager.context.startActivity(this)
                    }
                }
            } catch (e: Exception) {
                Log.e("ApkDownloadManager", "Failed to start install intent", e)
                manager.progressTracker.setError(
                    manager.context.getString(
                        R.string.force_update_error_install_start,
                        e.localizedMessage ?: e.javaClass.simpleName,
                    ),
                    canRetry = true,
                )
            }
        }
    }
}
