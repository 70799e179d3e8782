/*
 * Draws a fixed six-zero placeholder in muted monospace text with wide letter spacing, so each
 * digit sits in an even column.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import theme.CasinoColors

@Composable
internal fun CodeDigitsText(colors: CasinoColors) {
    Text(
        text = "000000",
        color = colors.textMuted,
        fontSize = 24.sp,
        fontFamily = FontFamily.Monospace,
        letterSpacing = 8.sp,
    )
}
