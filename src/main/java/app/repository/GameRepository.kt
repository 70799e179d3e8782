package app.repository

import app.model.BalanceUpdate
import app.model.BetDirection
import app.model.BetResult
import app.model.BlackjackAction
import app.model.BlackjackActionResult
import app.model.BuyMinerUpgradeResult
import app.model.CashOutResult
import app.model.ConnectionState
import app.model.CrashRound
import app.model.Currency
import app.model.DiceRollResult
import app.model.ExchangeResult
import app.model.GameEvent
import app.model.GameSession
import app.model.GameType
import app.model.MidasExchangeRate
import app.model.MinerGameState
import app.model.MinerTapResult
import app.model.MinerUpgradeType
import app.model.PlaceCrashBetResult
import app.model.RouletteBet
import app.model.RouletteSpinResult
import app.model.SlotSpinResult
import app.model.UpdateCrashBetResult
import java.math.BigDecimal
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The game hub as the game view models use it: one connection shared by every game, sessions,
 * each game's calls and the events the hub pushes. [app.game.hub.GameHubClient] implements it.
 * Each call returns a Result, so a hub error or a dropped connection reaches the view model as a
 * value.
 */
interface GameRepository {
    /** The hub connection's state. */
    val connectionStateFlow: StateFlow<ConnectionState>

    /** The id of the session last started or switched to, null once it ended. */
    val sessionIdFlow: StateFlow<String?>

    /** Every game event the hub pushes: rounds, results, other players, spectators, big wins. */
    val eventRequestFlow: SharedFlow<GameEvent>

    /** The balances the hub pushes (BalanceChanged). */
    val eventResponseFlow: SharedFlow<BalanceUpdate>

    /** Connects the hub, refreshing the access token first when it has expired. */
    suspend fun getAccountInfo(): Result<Unit>

    /** Connects the hub, as getAccountInfo does. */
    suspend fun connect(): Result<Unit>

    suspend fun disconnect()

    suspend fun startSession(gameType: GameType, currency: Currency, isPublic: Boolean, isRanked: Boolean): Result<GameSession>

    suspend fun endSession(sessionId: String): Result<Unit>

    /** Ends the session and opens one of the same game in another currency. */
    suspend fun switchCurrency(sessionId: String, currency: Currency): Result<GameSession>

    suspend fun placeRouletteBet(sessionId: String, bets: List<RouletteBet>): Result<RouletteSpinResult>

    suspend fun spin(sessionId: String, betAmount: BigDecimal, lineCount: Int): Result<SlotSpinResult>

    suspend fun rollDice(sessionId: String, amount: BigDecimal, target: BigDecimal, direction: BetDirection): Result<DiceRollResult>

    suspend fun placeBlackjackBet(sessionId: String, betAmount: BigDecimal): Result<BetResult>

    suspend fun performBlackjackAction(sessionId: String, roundId: String, action: BlackjackAction): Result<BlackjackActionResult>

    /** Joins the crash table of a currency; the round under way, or null when the hub has none. */
    suspend fun joinCrashRound(currency: Currency): Result<CrashRound?>

    suspend fun leaveCrashRound(currency: Currency): Result<Unit>

    suspend fun placeCrashBet(sessionId: String, amount: BigDecimal): Result<PlaceCrashBetResult>

    /** Changes the crash bet of the current round; an amount of 0 cancels it. */
    suspend fun updateBet(sessionId: String, amount: BigDecimal): Result<UpdateCrashBetResult>

    suspend fun cashOut(roundId: String, currency: Currency, amount: BigDecimal): Result<CashOutResult>

    suspend fun getMinerGameState(): Result<MinerGameState>

    suspend fun tapVein(sessionId: String, veinId: String, veinType: String, speed: Float, elapsedMillis: Long): Result<MinerTapResult>

    suspend fun buyMinerUpgrade(upgrade: MinerUpgradeType, sessionId: String): Result<BuyMinerUpgradeResult>

    suspend fun getMidasExchangeRate(): Result<MidasExchangeRate>

    suspend fun exchangeMidasToXmid(sessionId: String, amount: BigDecimal): Result<ExchangeResult>
}
