/*
 * After a spin, vibrates the device once when vibration is enabled and the last result is a
 * positive win counted as large. The vibrator service and the vibrate call are both chosen by SDK
 * level.
 */
package slots

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.model.ReelSymbol
import games.ui.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal

class WinVibrationEffect(

    private val context: Context,

    private val state: State<SlotUiState>,

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val lastResult = state.value.lastResult ?: return

        val winAmount = lastResult.totalWin

        if (winAmount <= BigDecimal.ZERO || !state.value.vibrationEnabled) return

        // Определяем тип выпадения

        val isScatterWin = lastResult.winLines.any { line -> line.symbols.all { sym -> sym == ReelSymbol.Seven } }

        val isBigWin = lastResult.winLines.any { line -> line.multiplier >= 20 }

        // A mega win is at least 20 times the total stake. For example, a bet of 0.50 on 10 lines
        // is a stake of 5.00, so a win of 100.00 or more qualifies.
        val isMegaWin = winAmount >= state.value.betAmount.multiply(BigDecimal(state.value.linesCount)).multiply(BigDecimal("20"))

        if (isScatterWin || isBigWin || isMegaWin) {

            // From Android 12 (S) the vibrator comes from VibratorManager, and on older versions
            // it comes from Vibrator directly. Either lookup may give null, which skips vibration.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                ContextCompat.getSystemService(context, VibratorManager::class.java)?.defaultVibrator

            } else {

                ContextCompat.getSystemService(context, Vibrator::class.java)

            }

            vibrator?.let { vibro ->

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    vibro.vibrate(NotificationHelper.defaultVibrationEffect())

                } else {

                    vibro.vibrate(1000)

                }

            }

        }

    }

}
