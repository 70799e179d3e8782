package app.update

/**
 * An APK to download: its http(s) URL, the version it holds, and the update's title. The worker
 * shows a notification while it downloads unless [showNotification] is false.
 */
data class ApkDownloadRequest(
    val url: String,
    val version: String,
    val title: String?,
    val showNotification: Boolean = true,
)
