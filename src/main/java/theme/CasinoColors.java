/*
 * Holds one theme palette of fifteen packed Compose colour values plus a dark-mode flag, with
 * value-based equals, hashCode and toString over all sixteen fields. Two palettes are equal only
 * when every colour and the flag match. That lets the palette be compared, hashed and printed by
 * value wherever it is passed around, such as through the composition local that CasinoTheme
 * reads.
 */
package theme;

import androidx.compose.animation.core.b_2;
import androidx.compose.ui.graphics.Color;

import dataclass.DataClassSupport;
import format.StringBuilders;
import text.StringBuilderHelper;

public final class CasinoColors {
    /**
     * Each long field holds a Compose Color in its packed form, which is why comparisons, hashing
     * and printing go through the Color helpers rather than plain long operations.
     */
    public final long goldAccent;
    public final long goldDark;
    public final long cardBackground;
    public final long cardBackgroundLight;
    public final long inputFieldBackground;
    public final long headerButtonBackground;
    public final long textPrimary;
    public final long textSecondary;
    public final long textOnCard;
    public final long textMuted;
    public final long dangerRed;
    public final long successGreen;
    public final long borderColor;
    public final long iconTint;
    public final long dropdownBackground;
    /**
     * The only non-colour field; it is compared, hashed and printed last in every method below.
     */
    public final boolean isDark;

    public CasinoColors(long goldAccent, long goldDark, long cardBackground, long cardBackgroundLight, long inputFieldBackground, long headerButtonBackground, long textPrimary, long textSecondary, long textOnCard, long textMuted, long dangerRed, long successGreen, long borderColor, long iconTint, long dropdownBackground, boolean isDark) {
        this.goldAccent = goldAccent;
        this.goldDark = goldDark;
        this.cardBackground = cardBackground;
        this.cardBackgroundLight = cardBackgroundLight;
        this.inputFieldBackground = inputFieldBackground;
        this.headerButtonBackground = headerButtonBackground;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textOnCard = textOnCard;
        this.textMuted = textMuted;
        this.dangerRed = dangerRed;
        this.successGreen = successGreen;
        this.borderColor = borderColor;
        this.iconTint = iconTint;
        this.dropdownBackground = dropdownBackground;
        this.isDark = isDark;
    }

    /**
     * The chain stops at the first colour that differs, checking fields in declaration order, and
     * only reaches the isDark comparison when all fifteen colours match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CasinoColors)) {
            return false;
        }
        CasinoColors casinoColors = (CasinoColors) obj;
        // Color.equals_impl0 compares the packed values, so two colours are equal only when their
        // packed longs match.
        return !Color.equals_impl0(this.goldAccent, casinoColors.goldAccent) ? false : !Color.equals_impl0(this.goldDark, casinoColors.goldDark) ? false : !Color.equals_impl0(this.cardBackground, casinoColors.cardBackground) ? false : !Color.equals_impl0(this.cardBackgroundLight, casinoColors.cardBackgroundLight) ? false : !Color.equals_impl0(this.inputFieldBackground, casinoColors.inputFieldBackground) ? false : !Color.equals_impl0(this.headerButtonBackground, casinoColors.headerButtonBackground) ? false : !Color.equals_impl0(this.textPrimary, casinoColors.textPrimary) ? false : !Color.equals_impl0(this.textSecondary, casinoColors.textSecondary) ? false : !Color.equals_impl0(this.textOnCard, casinoColors.textOnCard) ? false : !Color.equals_impl0(this.textMuted, casinoColors.textMuted) ? false : !Color.equals_impl0(this.dangerRed, casinoColors.dangerRed) ? false : !Color.equals_impl0(this.successGreen, casinoColors.successGreen) ? false : !Color.equals_impl0(this.borderColor, casinoColors.borderColor) ? false : !Color.equals_impl0(this.iconTint, casinoColors.iconTint) ? false : !Color.equals_impl0(this.dropdownBackground, casinoColors.dropdownBackground) ? false : this.isDark == casinoColors.isDark;
    }

    /**
     * The running value starts as goldAccent's hash times 31 and passes through one b_2.c call per
     * further colour, innermost first, so changing field order changes the result.
     */
    public final int hashCode() {
        int combined = b_2.c(this.dropdownBackground, b_2.c(this.iconTint, b_2.c(this.borderColor, b_2.c(this.successGreen, b_2.c(this.dangerRed, b_2.c(this.textMuted, b_2.c(this.textOnCard, b_2.c(this.textSecondary, b_2.c(this.textPrimary, b_2.c(this.headerButtonBackground, b_2.c(this.inputFieldBackground, b_2.c(this.cardBackgroundLight, b_2.c(this.cardBackground, b_2.c(this.goldDark, Color.hashCode_impl(this.goldAccent) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
        // Boolean.hashCode yields 1231 for true and 1237 for false, so light and dark palettes
        // with identical colours still hash differently.
        return Boolean.hashCode(this.isDark) + combined;
    }

    public final String toString() {
        // Every colour is turned to text first, so the builder calls below only join strings.
        String goldAccentText = Color.toString_impl(this.goldAccent);
        String goldDarkText = Color.toString_impl(this.goldDark);
        String cardBackgroundText = Color.toString_impl(this.cardBackground);
        String cardBackgroundLightText = Color.toString_impl(this.cardBackgroundLight);
        String inputFieldBackgroundText = Color.toString_impl(this.inputFieldBackground);
        String headerButtonBackgroundText = Color.toString_impl(this.headerButtonBackground);
        String textPrimaryText = Color.toString_impl(this.textPrimary);
        String textSecondaryText = Color.toString_impl(this.textSecondary);
        String textOnCardText = Color.toString_impl(this.textOnCard);
        String textMutedText = Color.toString_impl(this.textMuted);
        String dangerRedText = Color.toString_impl(this.dangerRed);
        String successGreenText = Color.toString_impl(this.successGreen);
        String borderColorText = Color.toString_impl(this.borderColor);
        String iconTintText = Color.toString_impl(this.iconTint);
        String dropdownBackgroundText = Color.toString_impl(this.dropdownBackground);
        // The builder starts with the class name and the first two labelled values, and ends on
        // the next label, whose value the following call supplies.
        StringBuilder builder = StringBuilders.startWith("CasinoColors(goldAccent=", goldAccentText, ", goldDark=", goldDarkText, ", cardBackground=");
        // Each appendFields call receives value, label, value, next label, so labels and values
        // alternate and every call leaves a label open for the next one.
        StringBuilderHelper.appendFields(builder, cardBackgroundText, ", cardBackgroundLight=", cardBackgroundLightText, ", inputFieldBackground=");
        StringBuilderHelper.appendFields(builder, inputFieldBackgroundText, ", headerButtonBackground=", headerButtonBackgroundText, ", textPrimary=");
        StringBuilderHelper.appendFields(builder, textPrimaryText, ", textSecondary=", textSecondaryText, ", textOnCard=");
        StringBuilderHelper.appendFields(builder, textOnCardText, ", textMuted=", textMutedText, ", dangerRed=");
        StringBuilderHelper.appendFields(builder, dangerRedText, ", successGreen=", successGreenText, ", borderColor=");
        StringBuilderHelper.appendFields(builder, borderColorText, ", iconTint=", iconTintText, ", dropdownBackground=");
        // The last colour closes the final open label, then isDark and the closing parenthesis are
        // added by DataClassSupport.finish.
        return DataClassSupport.finish(builder.append(dropdownBackgroundText).append(", isDark="), this.isDark, ")");
    }
}
