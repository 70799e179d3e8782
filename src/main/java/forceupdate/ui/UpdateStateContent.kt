package forceupdate.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.download.UpdateState

/**
 * The returned lambda shows the content for each state kind. Any other state shows nothing. The
 * later action is passed only when showSecondary is true, and null otherwise.
 */
fun UpdateStateContent(
    showSecondary: Boolean,
    laterAction: () -> Unit,
    installAction: () -> Unit,
    storeAction: () -> Unit,
    settingsAction: () -> Unit,
    fallbackPackage: String,
    context: Context
): @Composable AnimatedContentScope.(UpdateState) -> Unit =
    { targetState ->
        when (targetState) {
            is UpdateState.Downloading ->
                showDownloading(targetState, if (showSecondary) laterAction else null)
            is UpdateState.ReadyToInstall ->
                showReadyToInstall(targetState, installAction, if (showSecondary) laterAction else null)
            is UpdateState.DownloadError ->
                showDownloadError(targetState, storeAction, { openUpdateStore(context, targetState.deepLink, fallbackPackage) }, if (showSecondary) laterAction else null)
            is UpdateState.OpenSettingsState ->
                showRequired(targetState, settingsAction, { openUpdateStore(context, targetState.deepLink, fallbackPackage) }, if (showSecondary) laterAction else null)
            else -> Unit
        }
    }
