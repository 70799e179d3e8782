/*
 * Shows one win card for another player inside an animated visibility block. It passes the
 * captured win amount, currency, multiplier, bet and colors through to showOtherPlayerWinCard.
 */
package crash.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

class OtherPlayersWinsContent(
    private val winAmount: BigDecimal,
    private val currency: Currency,
    private val multiplier: Long,
    private val betAmount: Long,
    private val colors: CasinoColors,
    private val it: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Tracing events are emitted only while a trace is running, and this start is matched by
        // the end after the card.
        if (isTraceInProgress()) {
            traceEventStart(
                -1824075877,
                changed,
                -1,
                "com.soldedor.android.feature.crash.OtherPlayersWinsVertical.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CrashScreen.kt:2274)",
            )
        }
        // The sixth argument is true only for index 0, so it = 0 passes true and it = 3 passes
        // false.
        showOtherPlayerWinCard(winAmount, currency, multiplier, betAmount, colors, it == 0, composer, 0xD88)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
