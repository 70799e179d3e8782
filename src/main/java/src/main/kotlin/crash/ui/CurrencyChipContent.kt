package crash.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Currency
import theme.CasinoColors

@Suppress("DEPRECATION")
class CurrencyChipContent(
    private val item: Currency,
    private val isSelected: Boolean,
    private val isDark: Boolean,
    private val colors: CasinoColors,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the flags show nothing changed and the composer allows skipping. Bit 0x1
        // (force) always prevents the skip.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // traceEventStart and traceEventEnd are both gated on isTraceInProgress, so they stay
        // paired.
        if (isTraceInProgress()) {
            traceEventStart(
                -124230257,
                changed,
                -1,
                "com.soldedor.android.feature.crash.CurrencyChip.<anonymous> (CrashScreen.kt:2143)",
            )
        }
        val content = item.label
        val style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
        // The selected or dark chip uses cardBackground under a dark palette, otherwise white. The
        // other chips use textPrimary. isDark and colors.isDark are checked separately.
        val color =
            if (isSelected || isDark) {
                if (colors.isDark) colors.cardBackground else Color.White
            } else {
                colors.textPrimary
            }
        Text(
            content,
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = color,
            style = style,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
