/*
 * Drives the live crash multiplier. While the round is Running, every 30 ms it writes exp(0.07 ×
 * elapsed seconds) to multiplierValue and records each newly reached 5x tier. Any other status, or
 * a missing start time, resets all three states and returns. The loop ends when roundState leaves
 * Running or startTimeMillis becomes null.
 */
package crash.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.CrashRoundStatus
import java.math.BigDecimal
import kotlinx.coroutines.delay

/**
 * Crash 倍数计数器协程。
 *
 * 功能：每 30 毫秒计算当前倍数并更新状态，同时跟踪 tier（5x 步长）。
 */
suspend fun multiplierCounter(
    resetValue: BigDecimal,
    startTimeMillis: State<Long?>,
    roundState: State<CrashRoundStatus?>,
    tierCount: MutableState<Int>,
    serverTime: State<Number>,
    tierMultiplier: MutableState<Int>,
    multiplierValue: MutableState<BigDecimal>
) {
    if (roundState.value != CrashRoundStatus.Running || startTimeMillis.value == null) {
        multiplierValue.value = resetValue
        tierCount.value = 0
        tierMultiplier.value = 0
        return
    }

    tierCount.value = 0
    while (roundState.value == CrashRoundStatus.Running) {
        val start = startTimeMillis.value ?: break
        val now = System.currentTimeMillis()
        // serverTime is added to the local clock before start is subtracted. For example, 10 000
        // ms elapsed gives 10 s, growth 0.7 and a multiplier of about 2.01.
        val elapsed = (serverTime.value.toLong() + now - start) / 1000.0
        val growth = elapsed * 0.07
        val multiplier = try {
            // BigDecimal(double) throws on an infinite or NaN value, and that case falls back to
            // 1.
            BigDecimal(Math.exp(growth))
        } catch (e: Exception) {
            BigDecimal.ONE
        }

        // Tier milestone tracking (every 5x = 1 tier)
        val tier = (multiplier.toDouble() / 5.0).toInt()
        // For example, 12.3x gives tier 2 and tierMultiplier 10. Tiers only rise, and values below
        // 5x leave them at 0.
        if (tier > tierCount.value && tier >= 1) {
            tierCount.value = tier
            tierMultiplier.value = tier * 5
        }

        multiplierValue.value = multiplier
        delay(30)
    }
}
