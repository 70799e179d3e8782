/*
 * Draws an optional full-size background image behind the content, choosing the dark or light
 * resource by darkTheme.
 */
package theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun AppThemeBackground(
    darkTheme: Boolean,
    darkImageRes: Int?,
    lightImageRes: Int?,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val imageRes = if (darkTheme) darkImageRes else lightImageRes
        // A null resource for the selected mode skips the image, so only the content is drawn.
        if (imageRes != null) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // Emitted after the image, so the Box stacks the content above it.
        content()
    }
}
