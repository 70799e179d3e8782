/*
 * Runs one crash-round hub call on a SignalR connection, chosen by kind: 0 joins the round for the
 * currency mode and maps the reply to a CrashRound, and any other value leaves the round and
 * returns Unit. Both calls block the calling thread.
 */
package app.game.hub

import app.model.CrashRound
import app.model.CrashRoundStatus
import app.model.Currency
import com.microsoft.signalr.HubConnection
import com.soldedor.android.data.game.model.CrashRoundDto
import java.math.BigDecimal
import java.time.Instant
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class CrashRoundHubCall(
    private val kind: Int,
    private val mode: Currency,
) : Function1<HubConnection, Any?> {
    override fun invoke(connection: HubConnection): Any? {
        if (kind == 0) {
            val dto = try {
                connection.invoke(
                    CrashRoundDto::class.java,
                    "JoinCrashRound",
                    mode.name,
                ).timeout(5, TimeUnit.SECONDS).blockingGet()
            } catch (e: TimeoutException) {
                throw IllegalStateException("JoinCrashRound timeout for $mode")
            } catch (e: Exception) {
                // Blocking RxJava calls can deliver the timeout as the cause of a wrapper
                // exception. Both timeout shapes become IllegalStateException, and other failures
                // pass through unchanged.
                if (e.cause is TimeoutException) throw IllegalStateException("JoinCrashRound timeout for $mode")
                throw e
            }
            // A null reply yields null.
            return dto?.let {
                // Для идущего раунда множитель вычисляется по времени, прошедшему с момента старта.
                val currentMult: java.math.BigDecimal = if (it.runningAt != null && it.status == "Running") {
                    val nowMs = it.serverTime ?: System.currentTimeMillis()
                    // Timestamps are epoch milliseconds, and the device clock is used when
                    // serverTime is missing. For example, 10 000 ms elapsed gives exp(0.7) ≈ 2.01.
                    val elapsedSec = (nowMs - it.runningAt) / 1000.0
                    kotlin.math.exp(elapsedSec * 0.07).toBigDecimal()
                } else {
                    it.currentMultiplier?.toBigDecimal() ?: BigDecimal.ONE
                }
                // valueOf throws if status names no CrashRoundStatus constant.
                CrashRound(
                    it.roundId,
                    it.roundNumber,
                    it.crashPoint?.toBigDecimal(),
                    mode.name,
                    currentMult,
                    CrashRoundStatus.valueOf(it.status),
                    it.serverSeedHash,
                    it.runningAt?.let(Instant::ofEpochMilli),
                    it.crashedAt?.let(Instant::ofEpochMilli),
                )
            }
        } else {
            // The leave call waits without a timeout.
            connection.invoke("LeaveCrashRound", mode.name).blockingAwait()
            return Unit
        }
    }
}
