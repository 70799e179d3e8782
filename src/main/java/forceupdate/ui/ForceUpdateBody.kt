/*
 * Returns a composable that cross-fades between update screens chosen by the runtime type of an
 * UpdateState. Each state type goes to its own show function, which receives laterAction only when
 * showSecondary is true and null otherwise. Error and settings states also get a lambda that opens
 * the store using the state's deepLink and fallbackPackage. Any other state renders nothing.
 */
package forceupdate.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import app.download.UpdateState
import app.download.ReadyToInstall
import app.download.Downloading
import app.download.DownloadError
import app.download.OpenSettingsState

/**
 * The returned lambda captures every argument, so a new state or action takes effect only when
 * this function is called again; the fade itself comes from TransitionSelector.
 */
fun ForceUpdateBody(
    state: UpdateState,
    showSecondary: Boolean,
    laterAction: () -> Unit,
    installAction: () -> Unit,
    storeAction: () -> Unit,
    settingsAction: () -> Unit,
    fallbackPackage: String,
    context: Context
): @Composable () -> Unit = {
    AnimatedContent(
        targetState = state,
        transitionSpec = TransitionSelector,
        label = "update_state_transition",
        // Animate only when the kind of state changes, not on every update of the same kind
        contentKey = { it::class }
    ) { targetState ->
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
}
