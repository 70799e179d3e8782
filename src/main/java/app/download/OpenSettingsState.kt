package app.download

/**
 * An update is required but the APK is not on the device and cannot be installed from here, so
 * the user is sent to the settings or to the store. deepLink is where the update can be had, when
 * the payload named one.
 */
data class OpenSettingsState(
    val minSupportedVersion: String,
    val title: String?,
    val body: String?,
    val deepLink: String?,
    val priority: UpdatePriority,
    val source: ForceUpdateSource,
    val dismissCount: Int,
) : UpdateState()
