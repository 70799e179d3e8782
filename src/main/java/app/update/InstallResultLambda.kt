/*
 * Reacts to a PackageInstaller session result. A nonzero code records an install error in the
 * progress tracker. Zero clears the stored version and sets the tracker to idle. Both paths finish
 * the activity.
 */
package app.update

import android.util.Log
import com.soldedor.android.R
import com.soldedor.android.core.forceupdate.download.InstallSessionCallbackActivity

/**
 * Handles the PackageInstaller session result delivered to [InstallSessionCallbackActivity].
 */
class InstallResultLambda(
    private val resultCode: Int,
    private val activity: InstallSessionCallbackActivity,
) {
    suspend operator fun invoke() {
        if (resultCode != 0) {
            // Without a status message, the error shows the code instead, for example "status=3".
            val message = activity.intent.getStringExtra(android.content.pm.PackageInstaller.EXTRA_STATUS_MESSAGE)
                ?: ("status=$resultCode")
            Log.e("InstallSessionCb", "Install session failed: $message")
            activity.progressTracker.setError(activity.getString(R.string.force_update_error_install_start, message), true)
            activity.finish()
            return
        }
        activity.versionStore.clearStoredVersion()
        activity.progressTracker.setIdle()
        Log.i("InstallSessionCb", "Install session success; cleared APK path from store")
        activity.finish()
    }
}
