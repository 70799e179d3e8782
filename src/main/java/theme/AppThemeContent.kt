/*
 * Applies the given color scheme through MaterialTheme, then draws the content over
 * AppThemeBackground with the same theme flag and image resources.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun AppThemeContent(
    colorScheme: ColorScheme,
    darkTheme: Boolean,
    darkImageRes: Int?,
    lightImageRes: Int?,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = colorScheme,
        typography = MaterialTheme.typography,
    ) {
        AppThemeBackground(
            darkTheme = darkTheme,
            darkImageRes = darkImageRes,
            lightImageRes = lightImageRes,
            content = content,
        )
    }
}
