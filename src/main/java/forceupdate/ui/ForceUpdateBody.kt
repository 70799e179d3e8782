package forceupdate.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import app.download.UpdateState

/**
 * The returned lambda wraps the state content in AnimatedContent. The store lambdas read deepLink
 * from the state being drawn, not from the outer state. A state kind not listed below shows
 * nothing.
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
}
