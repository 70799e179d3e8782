package app.update

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Play in-app updates. They are not enabled (UpdateCoordinator's playUpdatesEnabled is false), so
 * this only holds the state the coordinator resets.
 */
class GooglePlayUpdateManager @Inject constructor(
    @ApplicationContext val context: Context,
    val progressTracker: DownloadProgressTracker,
) {
    val state = MutableStateFlow<DownloadStatus>(DownloadStatus.Idle)
}
