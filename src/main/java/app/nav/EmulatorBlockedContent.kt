/*
 * Builds a full-screen notice with a title, a centered message and a button that calls the
 * supplied onClose callback. EmulatorBlockedContent keeps only the callback and lays out the
 * column each time it is invoked as a composable. EmulatorBlockedMessage builds a fresh instance
 * on each run of the lambda it returns, so a host can take the notice as a plain content lambda.
 */
package app.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldedor.android.R

internal class EmulatorBlockedContent(private val onClose: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Filling the screen and centering on both axes keeps the notice in the middle whatever
        // the device size, with 24dp of padding kept clear at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.emulator_blocked_title),
                style = MaterialTheme.typography.headlineSmall
            )
            // The gaps are uneven: 16dp between title and message, then 24dp before the button,
            // which sets the action apart from the text.
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(R.string.emulator_blocked_message),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(24.dp))
            // Tapping the button only calls onClose; this class holds no state, so closing is left
            // entirely to the caller.
            Button(onClick = onClose, content = AddressItemAction.a)
        }
    }
}

/**
 * The notice as the content lambda of the surface that hosts it.
 */
internal fun EmulatorBlockedMessage(onClose: () -> Unit): @Composable () -> Unit = {
    EmulatorBlockedContent(onClose)()
}
