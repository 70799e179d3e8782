package forceupdate.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.DownloadError
import app.download.Downloading
import app.download.OpenSettingsState
import app.download.ReadyToInstall
import app.download.UpdatePriority

/** The label of the button that puts the prompt off, by how strongly the update is pushed. */
fun UpdatePriority.getDismissButtonLabel(): String = when (this) {
    UpdatePriority.CRITICAL -> "Close"
    UpdatePriority.HIGH, UpdatePriority.NORMAL -> "Later"
    UpdatePriority.LOW -> "Skip this version"
}

// Title and text of a prompt, with the defaults for a payload that gave none.
@Composable
private fun UpdateHeader(title: String?, body: String?) {
    Text(text = title ?: "Update required", style = MaterialTheme.typography.titleLarge)
    Text(text = body ?: "A new version of the app is available.", style = MaterialTheme.typography.bodyMedium)
}

/** The APK is downloading: progress, and the later button when the prompt may be put off. */
@Composable
fun showDownloading(state: Downloading, onLater: (() -> Unit)?) {
    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        UpdateHeader(state.title, state.body)
        // Without a known size the bar runs indeterminate
        if (state.totalBytes > 0L) {
            LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth())
            Text(text = "${(state.progress * 100).toInt()}%", style = MaterialTheme.typography.bodySmall)
        } else {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        if (onLater != null) {
            TextButton(onClick = onLater) { DownloadingLabel(state.priority.getDismissButtonLabel())(this) }
        }
    }
}

/** The APK is on the device: install it, with the release notes when the payload had some. */
@Composable
fun showReadyToInstall(state: ReadyToInstall, onInstall: () -> Unit, onLater: (() -> Unit)?) {
    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        UpdateHeader(state.title, state.body)
        if (!state.releaseNotes.isNullOrBlank()) {
            ReadyToInstallColumn("What's new", state)()
        }
        Button(onClick = onInstall, modifier = Modifier.fillMaxWidth()) { ReadyToInstallButtonLabel("Install")(this) }
        if (onLater != null) {
            OutlinedButton(onClick = onLater, modifier = Modifier.fillMaxWidth()) { ReadyToInstallOutlinedButtonLabel(state)(this) }
        }
    }
}

/** The download failed: retry when it may, or get the update from the store. */
@Composable
fun showDownloadError(state: DownloadError, onRetry: () -> Unit, onOpenStore: () -> Unit, onLater: (() -> Unit)?) {
    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        UpdateHeader(state.title, state.body)
        Text(
            text = state.errorMessage ?: "Download failed",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium,
        )
        if (state.canRetry) {
            Button(onClick = onRetry, modifier = Modifier.fillMaxWidth()) { DownloadErrorLabel("Retry")(this) }
        }
        OutlinedButton(onClick = onOpenStore, modifier = Modifier.fillMaxWidth()) { OutlinedButtonLabel("Open store")(this) }
        if (onLater != null) {
            TextButton(onClick = onLater) { TextButtonLabel(state.priority.getDismissButtonLabel())(this) }
        }
    }
}

/** An update is required and not downloaded yet: start it, or get it from the store. */
@Composable
fun showRequired(state: OpenSettingsState, onUpdate: () -> Unit, onOpenStore: () -> Unit, onLater: (() -> Unit)?) {
    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        UpdateHeader(state.title, state.body)
        Button(onClick = onUpdate, modifier = Modifier.fillMaxWidth()) { RequiredContentButtonLabel("Update")(this) }
        TextButton(onClick = onOpenStore, modifier = Modifier.fillMaxWidth()) { ButtonLabelContent("Open store")(this) }
        if (onLater != null) {
            OutlinedButton(onClick = onLater, modifier = Modifier.fillMaxWidth()) { RequiredContentOutlinedButtonLabel(state)(this) }
        }
    }
}

/**
 * Opens where the update can be had: the payload's link when it is no APK, else the store page of
 * [fallbackPackage], in the store app or, without one, on the web.
 */
fun openUpdateStore(context: Context, deepLink: String?, fallbackPackage: String) {
    val link = deepLink?.takeIf { it.isNotBlank() && !it.endsWith(".apk", ignoreCase = true) }
    val intents = listOfNotNull(
        link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) },
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$fallbackPackage")),
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$fallbackPackage")),
    )
    for (intent in intents) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        } catch (e: ActivityNotFoundException) {
            // Next: the store app, then the web page
        }
    }
}

/** Opens the system screen where the user lets this app install apps. */
fun Context.openInstallPermissionSettings() {
    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName"))
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
