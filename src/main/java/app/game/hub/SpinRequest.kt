/*
 * Sends one spin over a SignalR hub and returns it as the app's spin result model. The class is
 * itself a function of the hub connection, so the caller supplies the connection at call time. The
 * game id, bet and line count are bound when the object is built.
 */
package app.game.hub

import app.model.ReelSymbol
import app.model.SlotSpinResult
import app.model.SlotWinLine
import com.microsoft.signalr.HubConnection
import com.soldedor.android.data.game.model.SpinResponseDto
import com.soldedor.android.data.game.model.WinLineDto
import java.math.BigDecimal

class SpinRequest(
    private val gameId: String,
    private val betAmount: BigDecimal,
    private val lineCount: Int
) : (HubConnection) -> SlotSpinResult {

    override fun invoke(hub: HubConnection): SlotSpinResult {
        // Sends the bet as a Double, and blockingGet holds the calling thread until the hub
        // replies or fails.
        val dto = hub.invoke(
            SpinResponseDto::class.java, "Spin", gameId, betAmount.toDouble(), lineCount
        ).blockingGet()

        // Unknown symbol codes are skipped
        val reels = dto.result.reels.map { col ->
            col.mapNotNull { ReelSymbol.toReelSymbol(it) }
        }

        // Win-line symbols drop unknown codes just as the reels do, so a line may hold fewer
        // symbols than the server sent.
        val winLines = dto.result.winLines.map { wl: WinLineDto ->
            SlotWinLine(
                wl.lineIndex,
                ArrayList(wl.symbols.mapNotNull { ReelSymbol.toReelSymbol(it) }),
                wl.multiplier,
                BigDecimal.valueOf(wl.winAmount)
            )
        }

        // BigDecimal.valueOf goes through the Double's shortest string, so 1.1 stays 1.1 rather
        // than its long binary expansion.
        return SlotSpinResult(
            dto.roundId,
            ArrayList(reels),
            ArrayList(winLines),
            BigDecimal.valueOf(dto.result.totalWin),
            BigDecimal.valueOf(dto.newBalance),
            dto.serverSeedHash
        )
    }
}
