package forceupdate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.download.DownloadError
import app.download.Downloading
import app.download.OpenSettingsState
import app.download.ReadyToInstall
import app.download.UpdatePriority
import app.download.UpdateState

/**
 * The force-update overlay: a dimmed layer over the whole app that takes every touch, with the
 * update card in the middle. The later button shows as ForceUpdateViewModel.canDismiss allows:
 * never for CRITICAL, three times for HIGH.
 */
@Composable
fun ForceUpdateScreen(
    state: UpdateState,
    onInstall: () -> Unit,
    onRetry: () -> Unit,
    onStartDownload: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val (priority, dismissCount) = when (state) {
        is Downloading -> state.priority to state.dismissCount
        is ReadyToInstall -> state.priority to state.dismissCount
        is OpenSettingsState -> state.priority to state.dismissCount
        is DownloadError -> state.priority to 0
        else -> UpdatePriority.CRITICAL to 0
    }
    val showSecondary = priority != UpdatePriority.CRITICAL && (priority != UpdatePriority.HIGH || dismissCount < 3)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            // Touches stop here, so the app below can't be used while the update is required
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        ForceUpdateSurface(
            state,
            showSecondary,
            onDismiss,
            onInstall,
            onRetry,
            // Starting the download needs leave to install apps; without it the settings open first
            InstallPermissionAction(true, context, onStartDownload, onStartDownload),
            context.packageName,
            context,
        )()
    }
}
