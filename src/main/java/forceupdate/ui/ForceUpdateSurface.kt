/*
 * Wraps the update body in a full-width, rounded, elevated Material card. Every argument is
 * forwarded unchanged to ForceUpdateBody, and the composable it returns becomes the Surface
 * content, so this layer adds only layout and styling.
 */
package forceupdate.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.UpdateState

/**
 * Padding comes before the Surface draws its shape and color, so the visible card sits 24dp in
 * from each side. Its height follows the content, so a change of state can resize the card.
 */
fun ForceUpdateSurface(
    state: UpdateState,
    showSecondary: Boolean,
    laterAction: () -> Unit,
    installAction: () -> Unit,
    storeAction: () -> Unit,
    settingsAction: () -> Unit,
    fallbackPackage: String,
    context: Context
): @Composable () -> Unit =
    {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            tonalElevation = 6.dp,
            shadowElevation = 8.dp,
            content = ForceUpdateBody(
                state,
                showSecondary,
                laterAction,
                installAction,
                storeAction,
                settingsAction,
                fallbackPackage,
                context
            )
        )
    }
