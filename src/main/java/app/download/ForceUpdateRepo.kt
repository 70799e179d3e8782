/*
 * Keeps the forced-update screen state in a StateFlow that is derived from the stored update
 * record and the download status. applyPayload filters incoming payloads by platform and version,
 * then saves or clears the record. The init collector reruns resolveState whenever the store or
 * the coordinator emits, so most state changes reach `state` through that path. install, dismiss
 * and downloadStoredUpdate act on the current state or the stored record and hand download and
 * install work to UpdateCoordinator. HIGH dismissals live in fields of this object, while NORMAL
 * and LOW dismissals go through the store.
 */
package app.download

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import app.datastore2.StoredUpdate
import app.datastore2.VersionStore
import app.update.DownloadStatus
import app.update.UpdateCoordinator
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.Clock
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ForceUpdateRepo @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val store: VersionStore,
    internal val updateCoordinator: UpdateCoordinator,
    private val clock: Clock,
) : ForceUpdateRepository {

    /**
     * Starts as AllowedState and stays there until the collector's first resolveState call, or
     * until a method here sets it.
     */
    private val _state = MutableStateFlow<UpdateState>(AllowedState.INSTANCE)
    override val state: StateFlow<UpdateState> = _state

    /**
     * Counts install calls since the last Completed download; it is reset there and after the
     * third attempt.
     */
    private var installAttempts = 0
    /**
     * Together with dismissedVersion, this records a HIGH-priority dismissal for this instance
     * only; applyPayload clears both when it saves an unmet requirement.
     */
    private var dismissed = false
    private var dismissedVersion: String? = null

    init {
        // combine emits once both flows have produced a value, then on every later emission of
        // either, pairing the newest stored record with the newest status.
        CoroutineScope(Dispatchers.IO).launch {
            combine(store.storedUpdate, updateCoordinator.status) { stored, status -> stored to status }
                .collect { (stored, status) -> resolveState(stored, status) }
        }
    }

    override suspend fun applyPayload(payload: ForceUpdatePayload) {
        // A null or empty platform list counts as targeting every platform; ["iOS"] is ignored,
        // while ["Android", "ios"] is accepted because the match ignores case.
        val targetsAndroid = payload.platforms.isNullOrEmpty() ||
            payload.platforms.any { it.equals("android", ignoreCase = true) }

        Log.i("ForceUpdateRepo", "applyPayload source=${payload.source} minSupportedVersion=${payload.minSupportedVersion} deepLink=${payload.deepLink} priority=${payload.priority} platforms=${payload.platforms}")

        if (!targetsAndroid) {
            Log.i("ForceUpdateRepo", "Ignoring force update payload: platform not targeted")
            return
        }

        // A blank or whitespace-only version becomes null, which counts as met and falls through
        // to clearing.
        val version = payload.minSupportedVersion?.trim()?.takeIf { it.isNotEmpty() }
        val meetsRequirement = version == null || meetsRequirement(version)
        if (version != null && !meetsRequirement) {
            dismissed = false
            dismissedVersion = null
            val existing = store.storedUpdate.first()
            // Dismissals recorded in the store survive a repeat of the same minimum version and
            // are cleared only when the required version changes.
            if (existing != null && existing.minSupportedVersion != version) {
                Log.i("ForceUpdateRepo", "New version requirement, clearing dismiss data")
                store.clearDismissData()
            }
            // Source and priority are saved by enum name, and parseChannel and parseUpdatePriority
            // turn them back when the record is read.
            val stored = StoredUpdate(
                version,
                payload.title,
                payload.body,
                payload.deepLink,
                payload.releaseNotes,
                payload.source.name,
                payload.priority.name,
                null,
                null,
                0,
                0,
                clock.millis(),
                null,
                0L,
            )
            Log.w("ForceUpdateRepo", "Saving force update: minVersion=${stored.minSupportedVersion} priority=${stored.priority}")
            store.saveForceUpdate(stored)
            // Only CRITICAL starts downloading right away; other priorities wait for
            // downloadStoredUpdate or startDownload.
            if (payload.priority == UpdatePriority.CRITICAL) {
                Log.i("ForceUpdateRepo", "Auto-downloading for CRITICAL priority")
                startDownload(payload)
            }
            return
        }

        // Reached when the payload has no version or the installed version already meets it.
        Log.i("ForceUpdateRepo", "Clearing force update state (meetsRequirement=$meetsRequirement)")
        store.clearForceUpdate()
        updateCoordinator.reset()
        // Set directly so the screen clears even before the collector sees the cleared record.
        _state.value = AllowedState.INSTANCE
    }

    override suspend fun startDownload(payload: ForceUpdatePayload) {
        Log.i("ForceUpdateRepo", "Initiating download for version ${payload.minSupportedVersion}")
        updateCoordinator.startDownload(payload)
    }

    override suspend fun install() {
        val current = _state.value
        // Only ReadyToInstall carries the install method and APK URI that the coordinator needs.
        if (current !is ReadyToInstall) {
            Log.w("ForceUpdateRepo", "Cannot install: current state is $current")
            return
        }
        installAttempts += 1
        Log.i("ForceUpdateRepo", "Installing via ${current.installMethod}, attempt #$installAttempts")
        // Calls one and two install; call three resets the coordinator, clears the stored version
        // and sets the counter back to zero instead of installing.
        if (installAttempts <= 2) {
            updateCoordinator.installUpdate(
                source = current.installMethod,
                apkPath = current.apkUri?.path
            )
        } else {
            Log.w("ForceUpdateRepo", "Too many install attempts, redownloading APK")
            installAttempts = 0
            updateCoordinator.reset()
            store.clearStoredVersion()
        }
    }

    /**
     * Rebuilds a payload from the saved record, but only when its deep link looks downloadable.
     */
    override suspend fun downloadStoredUpdate() {
        val stored = store.storedUpdate.first()
        val deepLink = stored?.deepLink
        if (stored == null || deepLink.isNullOrBlank()) {
            Log.w("ForceUpdateRepo", "Cannot start download: no valid APK deepLink")
            return
        }
        // Links not ending in .apk must point to a download, update or release page
        if (!deepLink.endsWith(".apk", ignoreCase = true)) {
            val lower = deepLink.lowercase(Locale.ROOT)
            if (!lower.contains("/download") && !lower.contains("/update") && !lower.contains("/release")) {
                Log.w("ForceUpdateRepo", "Cannot start download: no valid APK deepLink")
                return
            }
        }
        // The platform is fixed to android because the stored record was only saved after passing
        // the platform check.
        val payload = ForceUpdatePayload(
            stored.minSupportedVersion,
            stored.title,
            stored.body,
            stored.deepLink,
            stored.releaseNotes,
            listOf("android"),
            parseUpdatePriority(stored.priority),
            parseChannel(stored.source),
        )
        startDownload(payload)
    }

    override suspend fun dismiss(): Int {
        val current = _state.value
        // Only these four states carry a version and priority; any other state, such as
        // AllowedState, returns 0 and leaves the state unchanged.
        val version = when (current) {
            is ReadyToInstall -> current.minSupportedVersion
            is OpenSettingsState -> current.minSupportedVersion
            is Downloading -> current.minSupportedVersion
            is DownloadError -> current.minSupportedVersion
            else -> return 0
        }
        val priority = when (current) {
            is ReadyToInstall -> current.priority
            is OpenSettingsState -> current.priority
            is Downloading -> current.priority
            is DownloadError -> current.priority
            else -> return 0
        }

        // The returned count is non-zero only for HIGH, where it comes from the store's
        // incremented count.
        var dismissCount = 0
        when (priority) {
            // CRITICAL returns without changing the state, so the update screen stays.
            UpdatePriority.CRITICAL -> {
                Log.w("ForceUpdateRepo", "Attempted to dismiss CRITICAL update, ignoring")
                return dismissCount
            }
            UpdatePriority.HIGH -> {
                dismissCount = store.incrementDismissCount()
                dismissed = true
                dismissedVersion = version
            }
            UpdatePriority.NORMAL -> {
                store.dismissTimestamp(clock.millis())
            }
            UpdatePriority.LOW -> store.dismissVersion(version)
        }

        // Hides the screen immediately, and resolveState keeps it hidden on later emissions
        // through the matching dismissal check.
        _state.value = AllowedState.INSTANCE
        return dismissCount
    }

    /**
     * Works in a fixed order: no record gives Allowed, then the version check, then the
     * downloaded-APK fallback, then the dismissal rules, and finally a mapping of the download
     * status to a screen state.
     */
    internal suspend fun resolveState(stored: StoredUpdate?, status: DownloadStatus) {
        if (stored == null) {
            _state.value = AllowedState.INSTANCE
            return
        }

        val requiredVersion = stored.minSupportedVersion
        val apkPath = stored.apkPath
        var satisfied = meetsRequirement(requiredVersion)

        if (!satisfied) {
            // Version taken from the downloaded APK's file name ("midas-<version>.apk")
            val apkVersion = apkPath?.trim()
                ?.substringAfterLast('/')
                ?.substringAfterLast('\\')
                ?.let { Regex("^midas-(.+)\\.apk$", RegexOption.IGNORE_CASE).matchEntire(it) }
                ?.groupValues?.get(1)?.trim()
                ?.takeIf { it.isNotEmpty() }
            // The APK counts as installed when the current version equals it directly, equals it
            // after stripping a leading v, or matches it both ways in VersionComparator; for
            // example, current "v2.3" with "midas-2.3.apk" matches after normalizing, and it must
            // also match the requirement.
            if (apkVersion != null) {
                val current = currentVersion().trim()
                val apkInstalled = current.equals(apkVersion, ignoreCase = true) ||
                    normalizeVersion(current).equals(normalizeVersion(apkVersion), ignoreCase = true) ||
                    (VersionComparator.matches(current, apkVersion) && VersionComparator.matches(apkVersion, current))
                if (apkInstalled && VersionComparator.matches(apkVersion, requiredVersion.trim())) {
                    satisfied = true
                }
            }
        }

        if (satisfied) {
            Log.i("ForceUpdateRepo", "Requirement satisfied, clearing force update")
            store.clearForceUpdate()
            updateCoordinator.reset()
            _state.value = AllowedState.INSTANCE
            return
        }

        // Unknown or blank names fall back to PUSH.
        val source = parseChannel(stored.source)
        val priority = parseUpdatePriority(stored.priority)
        when (priority) {
            // A HIGH dismissal only hides the screen while the required version is the one that
            // was dismissed.
            UpdatePriority.HIGH -> if (dismissed && dismissedVersion == requiredVersion) {
                _state.value = AllowedState.INSTANCE
                return
            }
            UpdatePriority.NORMAL -> {
                // Dismissal holds for three days
                val dismissedAt = stored.dismissedAt
                // A dismissedAt of 0 means no NORMAL dismissal has been recorded.
                if (dismissedAt > 0L && clock.millis() - dismissedAt < 259200000L) {
                    _state.value = AllowedState.INSTANCE
                    return
                }
            }
            // A LOW dismissal lasts until a different version is required.
            UpdatePriority.LOW -> if (stored.dismissedVersion == requiredVersion) {
                _state.value = AllowedState.INSTANCE
                return
            }
            else -> Unit
        }

        // Blank title and body become null so that states carry either text or nothing.
        val title = stored.title?.takeIf { it.isNotBlank() }
        val body = stored.body?.takeIf { it.isNotBlank() }
        val newState = when (status) {
            is DownloadStatus.Idle -> {
                // When idle, an existing non-empty APK on disk leads to ReadyToInstall; otherwise
                // the state points to the deep link through OpenSettingsState.
                val apkFile = apkPath?.takeIf { it.isNotBlank() }?.let { File(it) }
                if (apkFile != null && apkFile.exists() && apkFile.length() > 0L) {
                    val methodName = stored.installMethod
                    // An unknown or blank stored method name falls back to APK.
                    val installMethod = if (methodName != null && methodName.isNotBlank()) {
                        ApkSource.entries.firstOrNull { it.name.equals(methodName, ignoreCase = true) }
                            ?: ApkSource.APK
                    } else {
                        ApkSource.APK
                    }
                    ReadyToInstall(
                        requiredVersion,
                        title,
                        body,
                        stored.releaseNotes?.takeIf { it.isNotBlank() },
                        priority,
                        installMethod,
                        Uri.parse("file://$apkPath"),
                        source,
                        stored.dismissCount,
                    )
                } else {
                    OpenSettingsState(
                        requiredVersion,
                        title,
                        body,
                        stored.deepLink?.takeIf { it.isNotBlank() },
                        priority,
                        source,
                        stored.dismissCount,
                    )
                }
            }
            is DownloadStatus.Pending -> Downloading(
                requiredVersion, 0.0f, 0L, 0L, priority, title, body, source, stored.dismissCount
            )
            is DownloadStatus.Progress -> Downloading(
                requiredVersion,
                status.progress,
                status.downloadedBytes,
                status.totalBytes,
                priority,
                title,
                body,
                source,
                stored.dismissCount,
            )
            is DownloadStatus.Completed -> {
                // Saves the path so that a later Idle status can find the file on disk; a URI with
                // no path is saved as an empty string.
                store.saveDownloadedApk(ApkSource.APK, status.uri.path ?: "")
                // A fresh APK gets two new install attempts.
                installAttempts = 0
                ReadyToInstall(
                    requiredVersion,
                    title,
                    body,
                    stored.releaseNotes?.takeIf { it.isNotBlank() },
                    priority,
                    ApkSource.APK,
                    status.uri,
                    source,
                    stored.dismissCount,
                )
            }
            is DownloadStatus.Failed -> DownloadError(
                requiredVersion,
                title,
                body,
                stored.deepLink?.takeIf { it.isNotBlank() },
                priority,
                source,
                status.message,
                status.canRetry,
            )
        }
        _state.value = newState
    }

    override fun currentVersion(): String {
        return try {
            val pm = context.packageManager
            // Android 13 (TIRAMISU) added the PackageInfoFlags overload, and older releases need
            // the deprecated int-flag call.
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(context.packageName, 0)
            }
            info.versionName
        } catch (e: Exception) {
            // Any exception, or a null versionName, yields "0".
            null
        } ?: "0"
    }

    /**
     * An empty requirement always passes; otherwise VersionComparator is tried first, then
     * case-insensitive equality, then equality after stripping a prefix, so current "V1.4" meets
     * required "1.4".
     */
    override fun meetsRequirement(required: String): Boolean {
        val trimmed = required.trim()
        if (trimmed.isEmpty()) return true
        val current = currentVersion().trim()
        if (VersionComparator.matches(current, trimmed)) return true
        if (current.equals(trimmed, ignoreCase = true)) return true
        return normalizeVersion(current).equals(normalizeVersion(trimmed), ignoreCase = true)
    }

    private fun parseChannel(value: String?): ForceUpdateSource {
        if (value == null || value.isBlank()) return ForceUpdateSource.PUSH
        return ForceUpdateSource.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: ForceUpdateSource.PUSH
    }

    /**
     * Strips at most one "v" followed by at most one "V", so "vV1" becomes "1" but "Vv1" becomes
     * "v1".
     */
    private fun normalizeVersion(version: String): String {
        return version.trim()
            .removePrefix("v")
            .removePrefix("V")
    }
}
