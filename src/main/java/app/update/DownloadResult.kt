package app.update

import app.download.ApkSource

/** What [UpdateCoordinator.startDownload] did with an update. */
sealed class DownloadResult {
    // Nothing started: no version, or installs from this app are not allowed
    object DownloadSkipped : DownloadResult()

    // The APK is already on the device
    data class PendingUpdateResult(val source: ApkSource) : DownloadResult()

    // A download was started from this source
    data class SourceUpdateResult(val source: ApkSource) : DownloadResult()

    // No download: the store (or the deep link) is opened instead
    data class MarketFallbackResult(val deepLink: String?) : DownloadResult()
}
