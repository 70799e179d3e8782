/*
 * Holds the arguments of one win-card call so Compose can run that call again when it restarts the
 * group.
 */
package crash.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

private class CrashScreenContentLambda(
    private val amount: BigDecimal,
    private val currency: Currency,
    private val contentColor: Color,
    private val accentColor: Color,
    private val colors: CasinoColors,
    private val enabled: Boolean,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The changed value passed in is ignored; the stored flags, with bit 1 set, go through
     * updateChangedFlags before they are handed on.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Restart the card composable with the flags it was first called with
        showOtherPlayerWinCard(amount, currency, contentColor, accentColor, colors, enabled, composer, updateChangedFlags(changedFlags or 1))
    }
}
