package app.update

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.datastore2.VersionStore
import app.download.ForceUpdateRepo
import java.time.Clock

/**
 * The update classes joined as SingletonProvider builds them (cases 1, 2, 14–17), one instance
 * each, until the Hilt component builds them in tests. WorkManager gets a fresh instance for each
 * test's application, as the app's Configuration.Provider would give it.
 */
class UpdateGraph(val context: Context) {
    val workManagerConfiguration = Configuration.Builder().build()

    init {
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, workManagerConfiguration)
    }

    val progressTracker = DownloadProgressTracker()
    val versionStore = VersionStore(context)
    val apkDownloadManager = ApkDownloadManager(context, progressTracker)
    val googlePlayUpdateManager = GooglePlayUpdateManager(context, progressTracker)
    val updateCoordinator = UpdateCoordinator(context, apkDownloadManager, googlePlayUpdateManager, progressTracker)
    // Built on first use: the repository collects the store for as long as the process lives, and
    // the store's DataStore is one for the whole test run
    val forceUpdateRepo by lazy { ForceUpdateRepo(context, versionStore, updateCoordinator, Clock.systemUTC()) }
}
