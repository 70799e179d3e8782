package theme

import androidx.compose.ui.graphics.Color

/**
 * No field has a default, so every colour must be supplied. isDark lets callers branch on the
 * theme without comparing colours.
 */
data class CasinoColors(
    // Accents and backgrounds
    val goldAccent: Color,
    val goldDark: Color,
    val cardBackground: Color,
    val surface: Color,
    val inputFieldBackground: Color,
    val headerButtonBackground: Color,

    // Text colors
    val textPrimary: Color,
    val textSecondary: Color,
    val textOnCard: Color,
    val textMuted: Color,

    // Status colors
    val dangerRed: Color,
    val successGreen: Color,

    // Border colors
    val borderColor: Color,

    // Icon colors
    val iconTint: Color,

    // Dropdown
    val dropdownBackground: Color,

    // Read by single screens: a lighter and an opaque card, chips, menus and accents
    val cardBackgroundLight: Color,
    val cardBackgroundSolid: Color,
    val surfaceVariant: Color,
    val panelBackground: Color,
    val menuBackground: Color,
    val primary: Color,
    val accent: Color,
    val secondaryAccent: Color,
    val purpleAccent: Color,
    val goldLight: Color,
    val gradientTopAccent: Color,
    val gradientBottomAccent: Color,
    val headerText: Color,
    val textPlaceholder: Color,
    val disabledText: Color,
    val errorText: Color,
    val warningOrange: Color,
    val winGreen: Color,
    val lossRed: Color,
    val oddsUp: Color,

    val isDark: Boolean,
)
