/*
 * Holds two fixed palettes, a public darkColors and a private lightColors, and the ways
 * composables reach them. rememberCasinoColors picks a palette by a dark flag that defaults to the
 * system setting, and casinoColors only forwards to it. CasinoTheme.colors reads LocalCasinoColors
 * instead, which falls back to darkColors through DefaultCasinoColorsProvider when nothing higher
 * in the tree provides a value. A palette picked by rememberCasinoColors therefore reaches
 * CasinoTheme.colors only after a caller provides it to LocalCasinoColors.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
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

    cardBackgroundLight = Color(0xFF2A2A48),
    cardBackgroundSolid = Color(0xFF1A1A2E),
    surfaceVariant = Color(0xFF2F2F50),
    panelBackground = Color(0xFF1A1A2E).copy(alpha = 0.9f),
    menuBackground = Color(0xFF252542),
    primary = Color(0xFFFFC107),
    accent = Color(0xFF7C4DFF),
    secondaryAccent = Color(0xFF00BCD4),
    purpleAccent = Color(0xFFB388FF),
    goldLight = Color(0xFFFFE57F),
    gradientTopAccent = Color(0xFFFFD700),
    gradientBottomAccent = Color(0xFFB8860B),
    headerText = Color.White,
    textPlaceholder = Color.White.copy(alpha = 0.4f),
    disabledText = Color.White.copy(alpha = 0.38f),
    errorText = Color(0xFFFF6B81),
    warningOrange = Color(0xFFFFA502),
    winGreen = Color(0xFF2ED573),
    lossRed = Color(0xFFFF4757),
    oddsUp = Color(0xFF2ED573),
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

    cardBackgroundLight = Color(0xFFF0F0F5),
    cardBackgroundSolid = Color.White,
    surfaceVariant = Color(0xFFE8E8EE),
    panelBackground = Color.White.copy(alpha = 0.9f),
    menuBackground = Color(0xFFFAFAFA),
    primary = Color(0xFFC77700),
    accent = Color(0xFF5E35B1),
    secondaryAccent = Color(0xFF00838F),
    purpleAccent = Color(0xFF6A1B9A),
    goldLight = Color(0xFFE0B070),
    gradientTopAccent = Color(0xFFD4A056),
    gradientBottomAccent = Color(0xFF8B5A2B),
    headerText = Color(0xFF1A1A2E),
    textPlaceholder = Color(0xFF8A8A99),
    disabledText = Color(0xFF9E9E9E),
    errorText = Color(0xFFC62828),
    warningOrange = Color(0xFFE65100),
    winGreen = Color(0xFF2E7D32),
    lossRed = Color(0xFFD32F2F),
    oddsUp = Color(0xFF2E7D32),
    isDark = false
)



// CompositionLocal for CasinoColors
val LocalCasinoColors = staticCompositionLocalOf<CasinoColors>(DefaultCasinoColorsProvider)

/**
 * The palette provided through LocalCasinoColors at this point in composition; darkColors when
 * nothing provides one.
 */
object CasinoTheme {
    // LocalCasinoColors is a static composition local, so providing a different palette recomposes
    // the whole subtree under the provider, not only the readers of this property.
    val colors: CasinoColors
        // The getter only reads composition state, which is what ReadOnlyComposable allows, so it
        // can be used freely inside other composables.
        @Composable
        @ReadOnlyComposable
        get() = LocalCasinoColors.current
}

// Composable to access the current theme colors
@Composable
fun casinoColors(dark: Boolean = isSystemInDarkTheme()): CasinoColors {
    // Forwards the flag unchanged, so both functions return the same palette object for the same
    // flag.
    return rememberCasinoColors(dark = dark)
}

@Composable
fun rememberCasinoColors(dark: Boolean = isSystemInDarkTheme()): CasinoColors {
    // Keyed on dark, the block reruns only when the flag changes. Both palettes are top-level
    // vals, so remember saves the branch rather than any allocation.
    return remember(dark) {
        // Switching the system to dark mode makes dark true and returns darkColors; switching back
        // returns lightColors.
        if (dark) darkColors else lightColors
    }
}
