package app.datastore2

/**
 * The force update kept in the DataStore, field by field as WriteAppInfoAction writes it. The
 * strings are kept as the payload gave them ("" for none once read back); source, priority and
 * installMethod are enum names.
 */
data class StoredUpdate(
    val minSupportedVersion: String,
    val title: String?,
    val body: String?,
    val deepLink: String?,
    val releaseNotes: String?,
    val source: String?,
    val priority: String?,
    // Path of the downloaded APK and how it is installed, written by saveDownloadedApk
    val apkPath: String?,
    val installMethod: String?,
    // How many times the prompt was put off (incrementDismissCount)
    val dismissCount: Int,
    // Cleared together with the downloaded APK
    val installAttempts: Int,
    val receivedAt: Long,
    // The version the user put off until the next one (LOW), and when a NORMAL one was put off
    val dismissedVersion: String?,
    val dismissedAt: Long,
)
