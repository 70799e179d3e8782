/*
 * Passes its captured values unchanged to BlackjackTopBar, which lets the top bar be built as one
 * composable call. The effective flags (soundOn, vibrationOn) and the nullable feedback settings
 * travel as separate arguments. The sound, vibration and back callbacks are handed over as given,
 * so the top bar decides when they run.
 */
package blackjack.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.model.Currency
import java.math.BigDecimal
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import theme.CasinoColors

class BlackjackStateLambda(
    private val balance: BigDecimal,
    private val gameState: Currency,
    private val soundOn: Boolean,
    private val vibrationOn: Boolean,
    private val soundSetting: Boolean?,
    private val vibrationSetting: Boolean?,
    private val onSound: () -> Unit,
    private val onVibration: () -> Unit,
    private val onBack: () -> Unit,
    private val colors: CasinoColors,
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke() {
        BlackjackTopBar(
            balance = balance,
            currency = gameState,
            soundEnabled = soundOn,
            vibrationEnabled = vibrationOn,
            soundFeedback = soundSetting,
            vibrationFeedback = vibrationSetting,
            onSoundToggle = onSound,
            onVibrationToggle = onVibration,
            onBack = onBack,
            colors = colors
        )
    }
}
