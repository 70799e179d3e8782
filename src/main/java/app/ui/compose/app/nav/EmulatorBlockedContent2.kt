package app.nav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Full-screen transparent surface hosting the emulator-blocked message.
 */
fun EmulatorBlockedContent2(contentLambda: () -> Unit): @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent,
        content = EmulatorBlockedMessage(contentLambda)
    )
}
