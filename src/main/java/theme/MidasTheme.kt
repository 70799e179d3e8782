package theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The app's theme entry: provides the casino palette for [darkTheme] through LocalCasinoColors,
 * a Material colour scheme taken from it, and the background texture of that mode behind
 * [content].
 */
@Composable
fun MidasTheme(
    darkTheme: Boolean,
    textureDark: Int?,
    textureLight: Int?,
    content: @Composable () -> Unit,
) {
    val colors = rememberCasinoColors(darkTheme)
    // Material components (buttons, dialogs, text fields) take their colours from the palette.
    val colorScheme = if (darkTheme) {
        darkColorScheme(
            primary = colors.goldAccent,
            secondary = colors.goldDark,
            surface = colors.cardBackgroundSolid,
            onSurface = colors.textPrimary,
            error = colors.dangerRed,
        )
    } else {
        lightColorScheme(
            primary = colors.goldAccent,
            secondary = colors.goldDark,
            surface = colors.cardBackgroundSolid,
            onSurface = colors.textPrimary,
            error = colors.dangerRed,
        )
    }
    // Content that sets no colour (text on a transparent Surface, say) is drawn in the palette's
    // text colour rather than Compose's default black.
    CompositionLocalProvider(LocalCasinoColors provides colors, LocalContentColor provides colors.textPrimary) {
        AppThemeContent(
            colorScheme = colorScheme,
            darkTheme = darkTheme,
            darkImageRes = textureDark,
            lightImageRes = textureLight,
            content = content,
        )
    }
}
