package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// Dark (Casino) Theme Colors
val darkColors = CasinoColors(
    goldAccent = Color(0xFFFFD700),
    goldDark = Color(0xFFB8860B),
    cardBackground = Color(0xFF1A1A2E),
    surface = Color(0xFF252542),
    inputFieldBackground = Color(0xFF252542),
    headerButtonBackground = Color(0xFF252542),

    textPrimary = Color.White,
    textSecondary = Color.White.copy(alpha = 0.8f),
    textOnCard = Color.White,
    textMuted = Color.White.copy(alpha = 0.5f),

    dangerRed = Color(0xFFFF4757),
    successGreen = Color(0xFF2ED573),

    borderColor = Color.White.copy(alpha = 0.2f),
    iconTint = Color.White,
    dropdownBackground = Color(0xFF1A1A2E),
    isDark = true
)

// Light Theme Colors
private val lightColors = CasinoColors(
    goldAccent = Color(0xFFB87333),
    goldDark = Color(0xFF8B5A2B),
    cardBackground = Color.White.copy(alpha = 0.85f),
    surface = Color(0x1F3D3D4A),
    inputFieldBackground = Color(0xFFFAFAFA),
    headerButtonBackground = Color(0xFF2D2D3A).copy(alpha = 0.12f),

    textPrimary = Color(0xFF1A1A2E),
    textSecondary = Color(0xFF2D2D3A),
    textOnCard = Color(0xFF1A1A2E),
    textMuted = Color(0xFF4A4A5A),

    dangerRed = Color(0xFFD32F2F),
    successGreen = Color(0xFF2E7D32),

    borderColor = Color(0xFF3D3D4A).copy(alpha = 0.25f),
    iconTint = Color(0xFF3D3D4A),
    dropdownBackground = Color(0xFFFAFAFA),
    isDark = false
)



// CompositionLocal for CasinoColors
val LocalCasinoColors = staticCompositionLocalOf<CasinoColors>(DefaultCasinoColorsProvider)

// Composable to access the current theme colors
@Composable
fun casinoColors(dark: Boolean = isSystemInDarkTheme()): CasinoColors {
    // Delegates to rememberCasinoColors. Both default dark to the system setting.
    return rememberCasinoColors(dark = dark)
}

/**
 * With no argument, isSystemInDarkTheme is read during composition, so the result follows the
 * system setting when it recomposes.
 */
@Composable
fun rememberCasinoColors(dark: Boolean = isSystemInDarkTheme()): CasinoColors {
    // Keyed on dark, so the remembered value changes only when the flag flips. Both results are
    // top-level vals, so each theme always returns the same instance.
    return remember(dark) {
        if (dark) darkColors else lightColors
    }
}
