/*
 * Maps each update state to its screen as an AnimatedContent content lambda. Its branches match
 * ForceUpdateBody, but it leaves the animation, keying and transition to the caller.
 */
package forceupdate.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.download.UpdateState
import app.download.ReadyToInstall
import app.download.Downloading
import app.download.DownloadError
import app.download.OpenSettingsState

/**
 * laterAction reaches each screen only when showSecondary is true. Error and settings states also
 * get a lambda that builds the store link from their own deepLink and fallbackPackage, and it runs
 * only when invoked. Unmatched states render nothing.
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
            is Downloading ->
                showDownloading(targetState, if (showSecondary) laterAction else null)
            is ReadyToInstall ->
                showReadyToInstall(targetState, installAction, if (showSecondary) laterAction else null)
            is DownloadError ->
                showDownloadError(targetState, storeAction, { openUpdateStore(context, targetState.deepLink, fallbackPackage) }, if (showSecondary) laterAction else null)
            is OpenSettingsState ->
                showRequired(targetState, settingsAction, { openUpdateStore(context, targetState.deepLink, fallbackPackage) }, if (showSecondary) laterAction else null)
            else -> Unit
        }
    }
