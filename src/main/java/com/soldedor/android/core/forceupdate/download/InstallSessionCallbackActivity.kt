package com.soldedor.android.core.forceupdate.download

import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.datastore2.VersionStore
import app.update.DownloadProgressTracker
import app.update.InstallResultLambda
import app.update.InstallSessionBaseActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Receives the result of the PackageInstaller session ApkDownloadManager commits. The system
 * first asks for the user's confirmation through this activity, then reports the outcome here
 * again; InstallResultLambda handles the outcome and finishes the activity.
 */
class InstallSessionCallbackActivity : InstallSessionBaseActivity() {
    @Inject
    lateinit var versionStore: VersionStore

    @Inject
    lateinit var progressTracker: DownloadProgressTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // The system's confirmation screen; the session reports its outcome once the user answers
            val confirm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(Intent.EXTRA_INTENT)
            }
            Log.i("InstallSessionCb", "Install session waits for the user's confirmation")
            confirm?.let { startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            finish()
            return
        }
        lifecycleScope.launch { InstallResultLambda(status, this@InstallSessionCallbackActivity)() }
    }
}
