/*
 * Sends one of three hub calls, chosen by kind: 0 exchanges Midas for Xmid, 1 places a crash bet,
 * and any other value updates one. Each call sends targetId and amount, blocks until the server
 * replies with no timeout, and converts the reply's numbers to BigDecimal for the app's result
 * type.
 */
package app.game.hub

import app.model.ExchangeResult
import app.model.PlaceCrashBetResult
import app.model.UpdateCrashBetResult
import com.microsoft.signalr.HubConnection
import com.soldedor.android.data.game.model.ExchangeMidasToXmidResponseDto
import com.soldedor.android.data.game.model.PlaceCrashBetResponseDto
import com.soldedor.android.data.game.model.UpdateCrashBetResponseDto

internal class HubInvokeFunction(
    private val targetId: String,
    private val amount: java.math.BigDecimal,
    private val kind: Int = 0,
) : Function1<HubConnection, Any?> {
    override fun invoke(connection: HubConnection): Any? {
        return when (kind) {
            0 -> {
                // Hub arguments are positional. The exchange sends amount before targetId, while
                // both bet calls send targetId first.
                val response = connection.invoke(
                    ExchangeMidasToXmidResponseDto::class.java,
                    "ExchangeMidasToXmid",
                    amount.toDouble(),
                    targetId,
                ).blockingGet()
                // newXmidBalance may be null in the reply and then stays null. The other amounts
                // are converted directly.
                ExchangeResult(
                    midasAmount = response.midasAmount.toBigDecimal(),
                    xmidAmount = response.xmidAmount.toBigDecimal(),
                    exchangeRate = response.exchangeRate.toBigDecimal(),
                    newMidasBalance = response.newMidasBalance.toBigDecimal(),
                    newXmidBalance = response.newXmidBalance?.toBigDecimal(),
                    success = response.success,
                    errorMessage = response.errorMessage,
                )
            }
            1 -> {
                val response = connection.invoke(
                    PlaceCrashBetResponseDto::class.java,
                    "PlaceCrashBet",
                    targetId,
                    amount.toDouble(),
                ).blockingGet()
                PlaceCrashBetResult(
                    roundId = response.roundId,
                    serverSeedHash = response.serverSeedHash,
                    newBalance = response.newBalance.toBigDecimal(),
                )
            }
            else -> {
                val response = connection.invoke(
                    UpdateCrashBetResponseDto::class.java,
                    "UpdateCrashBet",
                    targetId,
                    amount.toDouble(),
                ).blockingGet()
                // Fields are passed positionally, so their order must follow
                // UpdateCrashBetResult's constructor. Null bet amounts stay null.
                UpdateCrashBetResult(
                    response.roundId,
                    response.previousBetAmount?.toBigDecimal(),
                    response.newBetAmount?.toBigDecimal(),
                    response.newBalance.toBigDecimal(),
                    response.serverSeedHash,
                    response.wasCancelled,
                )
            }
        }
    }
}
