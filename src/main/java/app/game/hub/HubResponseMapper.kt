/*
 * Sends one parameterless hub query, chosen by kind: 0 fetches the Midas exchange rate, and any
 * other value fetches the miner game state. Each query blocks with no timeout until the reply
 * arrives, then maps the DTO into the app model and converts numbers to BigDecimal.
 */
package app.game.hub

import app.model.MidasExchangeRate
import app.model.MinerGameState
import app.model.MinerUpgrade
import app.model.UpgradeType
import com.microsoft.signalr.HubConnection
import com.soldedor.android.data.game.model.GetMidasExchangeRateResponseDto
import com.soldedor.android.data.game.model.GetMinerGameStateResponseDto
import java.time.Instant

internal class HubResponseMapper(private val kind: Int) : Function1<HubConnection, Any?> {
    override fun invoke(connection: HubConnection): Any? =
        when (kind) {
            0 -> {
                val dto = connection.invoke(
                    GetMidasExchangeRateResponseDto::class.java,
                    "GetMidasExchangeRate",
                ).blockingGet()
                // updatedAt must be an ISO-8601 instant string, or Instant.parse throws. It is
                // stored as epoch milliseconds.
                MidasExchangeRate(
                    dto.midasToXmidRate.toBigDecimal(),
                    dto.xmidToMidasRate.toBigDecimal(),
                    dto.minExchangeAmount.toBigDecimal(),
                    Instant.parse(dto.updatedAt).toEpochMilli(),
                )
            }
            else -> {
                val dto = connection.invoke(
                    GetMinerGameStateResponseDto::class.java,
                    "GetMinerGameState",
                ).blockingGet()
                // Each upgrade is matched to the UpgradeType whose id equals its type. A single
                // unknown type throws and fails the whole state, and the mapped list is copied
                // into an ArrayList.
                MinerGameState(
                    dto.midasBalance.toBigDecimal(),
                    dto.level,
                    dto.experience,
                    dto.experienceToNextLevel,
                    dto.combo,
                    dto.totalTaps,
                    dto.perfectTaps,
                    dto.totalVeinsTapped,
                    dto.maxCombo,
                    dto.comboShieldCharges,
                    ArrayList(dto.upgrades.map { upgrade ->
                        MinerUpgrade(
                            UpgradeType.entries.firstOrNull { it.id == upgrade.type }
                                ?: error("Unknown upgrade type: ${upgrade.type}"),
                            upgrade.level,
                        )
                    }),
                )
            }
        }
}
