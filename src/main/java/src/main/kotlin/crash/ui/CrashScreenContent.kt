/*
 * Captures every argument of a CrashContentView call, including its sound players, callbacks and
 * modifier, and replays that call with whatever Composer it is invoked with. No value is read or
 * changed on the way. Round status, bets, timers and connection state reach the view exactly as
 * captured, so a replay shows the screen as it was when the instance was built.
 */
package crash.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.model.CrashRoundStatus
import app.model.Currency
import theme.CasinoColors
import java.math.BigDecimal

/**
 * The values are passed on in the order they are declared here, so adding or moving a parameter
 * means changing this list and the call below in step.
 */
@Suppress("LongParameterList")
class CrashScreenContent(
    private val balance: BigDecimal,
    private val multiplier: BigDecimal,
    private val roundStatus: CrashRoundStatus,
    private val roundNumber: Long?,
    private val playerCount: Int?,
    private val currentBets: List<*>,
    private val roundHistory: List<*>,
    private val currency: Currency,
    private val colors: CasinoColors,
    private val context: Context,
    private val roundEndTime: Long?,
    private val timeLeftMillis: Long,
    private val hasPlacedBet: Boolean,
    private val isCashedOut: Boolean,
    private val isLoading: Boolean,
    private val lastBetWon: Boolean?,
    private val isConnected: Boolean?,
    private val onPlaceBet: () -> Unit,
    private val onCashOut: () -> Unit,
    private val spinStartSound: MediaPlayer?,
    private val waitingSound: MediaPlayer?,
    private val winSound: MediaPlayer?,
    private val explosionSound: MediaPlayer?,
    private val backgroundSound: MediaPlayer?,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // Only the first changed set gets bit 0 ORed in. changed1 and changed2 are passed through
        // updateChangedFlags as they are, and default is forwarded raw, so the mask of defaulted
        // parameters stays as captured.
        CrashContentView(
            balance,
            multiplier,
            roundStatus,
            roundNumber,
            playerCount,
            currentBets,
            roundHistory,
            currency,
            colors,
            context,
            roundEndTime,
            timeLeftMillis,
            hasPlacedBet,
            isCashedOut,
            isLoading,
            lastBetWon,
            isConnected,
            onPlaceBet,
            onCashOut,
            spinStartSound,
            waitingSound,
            winSound,
            explosionSound,
            backgroundSound,
            modifier,
            composer,
            updateChangedFlags(changed or 0x1),
            updateChangedFlags(changed1),
            updateChangedFlags(changed2),
            default,
        )
    }
}
