/*
 * Lays out a title above the release notes of a ready-to-install update, aligned top-start inside
 * 12dp of padding.
 */
package forceupdate.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.UpdateState
import app.download.ReadyToInstall

fun ReadyToInstallColumn(title: String, state: ReadyToInstall): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses the primary color and a small title style so it stands apart from the
        // notes.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleSmall
        )
        // Leaves a fixed 4dp gap between the title and the notes.
        Spacer(modifier = Modifier.height(4.dp))
        // Shows the notes exactly as given in releaseNotes, in small body text, with no line limit
        // set here.
        Text(
            text = state.releaseNotes,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
