package app.download

/**
 * How an update is installed: from an APK the app downloaded itself, or through the Play Store.
 * Kept by name in the store (installMethod), so a stored name maps back through entries.
 */
enum class ApkSource {
    APK,
    PLAY_STORE,
}
