/*
 * Adapts a SignalR hub connection to GameRepository, carrying server pushes in one direction and
 * client requests in the other. registerEventHandlers binds hub targets to handlers that turn each
 * DTO into a model event, turning Double amounts into BigDecimal, and tryEmit it. Balance changes
 * go to one buffered shared flow and all other game events to another. Requests go through
 * invokeHub, which runs the blocking hub call on the IO dispatcher and returns a Result. Some
 * methods map the reply DTO inline, while others hand prebuilt call objects to invokeHub and cast
 * what comes back. The shared state is hubConnection, the connection state flow and the current
 * session id, which startSession and switchCurrency set and endSession clears.
 */
package app.game.hub

import app.repository.GameRepository
import app.flows.TokenStore
import app.model.BalanceUpdate
import app.model.BetDirection
import app.model.BetKind
import app.model.BetResult
import app.model.BigWin
import app.model.BigWinEvent
import app.model.BlackjackAction
import app.model.BlackjackActionResult
import app.model.BlackjackHand
import app.model.BlackjackResult
import app.model.BlackjackStatus
import app.model.BettingCountdownUpdate
import app.model.BuyMinerUpgradeResult
import app.model.Card
import app.model.CardRank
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
import app.model.NewRound
import app.model.PlaceCrashBetResult
import app.model.PlayerBetPlaced
import app.model.PlayerBetUpdated
import app.model.PlayerCashedOut
import app.model.PlayerSpin
import app.model.ReportInfo
import app.model.RouletteBet
import app.model.RouletteBetResult
import app.model.RouletteResult
import app.model.RouletteSpinResult
import app.model.RoundCrashed
import app.model.RoundStarted
import app.model.SlotSpinResult
import app.model.SpectatorJoined
import app.model.SpectatorLeft
import app.model.Suit
import app.model.UpdateCrashBetResult
import app.model.UpgradeType
import app.network.AuthServiceRef
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.soldedor.android.data.game.model.BalanceChangedEventDto
import com.soldedor.android.data.game.model.BettingCountdownUpdateEventDto
import com.soldedor.android.data.game.model.BigWinDto
import com.soldedor.android.data.game.model.BlackjackActionResultDto
import com.soldedor.android.data.game.model.BlackjackHandDto
import com.soldedor.android.data.game.model.BuyMinerUpgradeResponseDto
import com.soldedor.android.data.game.model.CashOutResponseDto
import com.soldedor.android.data.game.model.DiceRollResponseDto
import com.soldedor.android.data.game.model.MultiplierUpdateEventDto
import com.soldedor.android.data.game.model.NewRoundEventDto
import com.soldedor.android.data.game.model.PlaceBlackjackBetResponseDto
import com.soldedor.android.data.game.model.PlayerBetPlacedEventDto
import com.soldedor.android.data.game.model.PlayerBetUpdatedEventDto
import com.soldedor.android.data.game.model.PlayerCashedOutEventDto
import com.soldedor.android.data.game.model.PlayerSpinEventDto
import com.soldedor.android.data.game.model.RouletteBetDto
import com.soldedor.android.data.game.model.RouletteResponseDto
import com.soldedor.android.data.game.model.RouletteResultEventDto
import com.soldedor.android.data.game.model.RoundCrashedEventDto
import com.soldedor.android.data.game.model.RoundStartedEventDto
import com.soldedor.android.data.game.model.SpectatorCountEventDto
import com.soldedor.android.data.game.model.SwitchCurrencyResponseDto
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.time.Instant
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * baseUrl is used only to build the hub URL. tokenStore, tokenRefresher and hubConnection are
 * internal, so helpers that receive this client, such as ConnectCoroutine, can reach them.
 */
class GameHubClient @Inject constructor(
    internal val tokenStore: TokenStore,
    internal val tokenRefresher: AuthServiceRef,
    moshi: Moshi,
    @param:Named("baseUrl") private val baseUrl: String
) : GameRepository {
    /**
     * Stays null until a connection is stored here; while it is null, joinGame fails with
     * IllegalStateException("Hub is not connected").
     */
    internal var hubConnection: HubConnection? = null

    /**
     * Starts as Disconnected. The mutable flow is internal so helpers given this client can set
     * it, while outside readers get only the read-only connectionStateFlow below.
     */
    internal val connectionState = MutableStateFlow(ConnectionState.Disconnected)
    override val connectionStateFlow: StateFlow<ConnectionState> = connectionState.asStateFlow()

    /**
     * Holds the current session id, or null when there is none. Being private, it is written only
     * by startSession, switchCurrency and endSession in this class.
     */
    private val _sessionId = MutableStateFlow<String?>(null)
    override val sessionIdFlow: StateFlow<String?> = _sessionId.asStateFlow()

    /**
     * There is no replay and the overflow policy is the default, so tryEmit never suspends. Once
     * 64 events wait on a slow subscriber it returns false and the event is lost, and with no
     * subscriber at all the event is simply discarded.
     */
    private val _eventRequests = MutableSharedFlow<GameEvent>(extraBufferCapacity = 64)
    override val eventRequestFlow: SharedFlow<GameEvent> = _eventRequests.asSharedFlow()

    /**
     * Same buffering rule as the request flow. The BalanceChanged handler emits here with tryEmit,
     * so a slow collector loses balances rather than blocking delivery.
     */
    private val _eventResponses = MutableSharedFlow<BalanceUpdate>(extraBufferCapacity = 64)
    override val eventResponseFlow: SharedFlow<BalanceUpdate> = _eventResponses.asSharedFlow()

    /**
     * trimEnd removes every trailing slash before the path is appended, so "host", "host/" and
     * "host//" all become "host/hubs/game".
     */
    internal fun buildHubUrl(): String {
        val base = baseUrl.trimEnd('/')
        return "$base/hubs/game"
    }

    /**
     * Each target string must match the server's method name exactly. A mismatch means that event
     * is never delivered and no error is raised. Handlers must be in place before start() so no
     * message sent right after connecting is missed. Amounts come as Doubles and become
     * BigDecimals through their shortest decimal string.
     */
    internal fun registerEventHandlers(connection: HubConnection) {
        // A win of 2.5 arrives as a Double, goes through "2.5" and becomes BigDecimal 2.5. The
        // symbols are copied into a new ArrayList, so the event does not share the DTO's list.
        connection.on("PlayerSpin", { payload: PlayerSpinEventDto ->
            _eventRequests.tryEmit(
                PlayerSpin(
                    payload.sessionId,
                    BigDecimal.valueOf(payload.win),
                    ArrayList(payload.symbols),
                    payload.isBigWin
                )
            )
        }, PlayerSpinEventDto::class.java)

        // number and color pass through unchanged; only totalWin is converted.
        connection.on("RouletteResult", { payload: RouletteResultEventDto ->
            _eventRequests.tryEmit(
                RouletteResult(
                    payload.sessionId,
                    payload.number,
                    payload.color,
                    BigDecimal.valueOf(payload.totalWin)
                )
            )
        }, RouletteResultEventDto::class.java)

        // toBigWin runs inside the handler. If the game type name or the timestamp does not parse,
        // it throws before tryEmit, and that big win is not emitted.
        connection.on("BigWin", { payload: BigWinDto ->
            _eventRequests.tryEmit(BigWinEvent(payload.toBigWin()))
        }, BigWinDto::class.java)

        // Joined and left events share one DTO. The count is the server's figure and is passed
        // through, not kept or adjusted locally.
        connection.on("SpectatorJoined", { payload: SpectatorCountEventDto ->
            _eventRequests.tryEmit(SpectatorJoined(payload.sessionId, payload.count))
        }, SpectatorCountEventDto::class.java)

        // Mirrors SpectatorJoined; only the emitted event type differs.
        connection.on("SpectatorLeft", { payload: SpectatorCountEventDto ->
            _eventRequests.tryEmit(SpectatorLeft(payload.sessionId, payload.count))
        }, SpectatorCountEventDto::class.java)

        // The balance is passed through as received. Nothing here checks that it agrees with any
        // earlier balance.
        connection.on("BalanceChanged", { payload: BalanceChangedEventDto ->
            _eventResponses.tryEmit(BalanceUpdate(
                payload.currency,
                BigDecimal.valueOf(payload.balance)
            ))
        }, BalanceChangedEventDto::class.java)

        // betAmount is the only field converted; round and user ids pass through as sent.
        connection.on("PlayerBetPlaced", { payload: PlayerBetPlacedEventDto ->
            _eventRequests.tryEmit(PlayerBetPlaced(
                payload.roundId,
                payload.userId,
                BigDecimal.valueOf(payload.betAmount)
            ))
        }, PlayerBetPlacedEventDto::class.java)

        connection.on("PlayerCashedOut", { payload: PlayerCashedOutEventDto ->
            _eventRequests.tryEmit(PlayerCashedOut(
                payload.roundId,
                payload.userId,
                BigDecimal.valueOf(payload.cashOutMultiplier),
                BigDecimal.valueOf(payload.winAmount)
            ))
        }, PlayerCashedOutEventDto::class.java)

        // Either amount may be null and then stays null rather than becoming zero; wasCancelled is
        // passed through as sent.
        connection.on("PlayerBetUpdated", { payload: PlayerBetUpdatedEventDto ->
            _eventRequests.tryEmit(PlayerBetUpdated(
                payload.roundId,
                payload.userId,
                payload.previousBetAmount?.let { BigDecimal.valueOf(it) },
                payload.newBetAmount?.let { BigDecimal.valueOf(it) },
                payload.wasCancelled
            ))
        }, PlayerBetUpdatedEventDto::class.java)

        // Times are copied unconverted. bettingEndsAtUnix lands in bettingEndsAt and serverTime is
        // kept beside it, so subscribers can compare the two.
        connection.on("NewRound", { payload: NewRoundEventDto ->
            _eventRequests.tryEmit(NewRound(
                roundId = payload.roundId,
                roundNumber = payload.roundNumber,
                serverSeedHash = payload.serverSeedHash,
                waitingPeriod = payload.waitingPeriod,
                bettingEndsAt = payload.bettingEndsAtUnix,
                serverTime = payload.serverTime
            ))
        }, NewRoundEventDto::class.java)

        // A null crashPoint stays null. When present it becomes a BigDecimal like the other
        // amounts.
        connection.on("RoundStarted", { payload: RoundStartedEventDto ->
            _eventRequests.tryEmit(RoundStarted(
                payload.roundId,
                payload.roundNumber,
                payload.crashPoint?.let { BigDecimal.valueOf(it) },
                payload.serverSeedHash,
                payload.runningAtUnix,
                payload.serverTime
            ))
        }, RoundStartedEventDto::class.java)

        // Multiplier ticks reach subscribers as ReportInfo events carrying only the round id and
        // the multiplier.
        connection.on("MultiplierUpdate", { payload: MultiplierUpdateEventDto ->
            _eventRequests.tryEmit(ReportInfo(
                roundId = payload.roundId,
                multiplier = BigDecimal.valueOf(payload.multiplier)
            ))
        }, MultiplierUpdateEventDto::class.java)

        // Both crashPoint and multiplier are converted separately; nothing here checks that they
        // agree.
        connection.on("RoundCrashed", { payload: RoundCrashedEventDto ->
            _eventRequests.tryEmit(RoundCrashed(
                payload.roundId,
                payload.roundNumber,
                BigDecimal.valueOf(payload.crashPoint),
                BigDecimal.valueOf(payload.multiplier)
            ))
        }, RoundCrashedEventDto::class.java)

        // remainingSeconds is whatever the server last sent; no local countdown runs between
        // updates.
        connection.on("BettingCountdownUpdate", { payload: BettingCountdownUpdateEventDto ->
            _eventRequests.tryEmit(BettingCountdownUpdate(
                roundId = payload.roundId,
                roundNumber = payload.roundNumber,
                remainingSeconds = payload.remainingSeconds,
                bettingEndsAt = payload.bettingEndsAtUnix,
                serverTime = payload.serverTime
            ))
        }, BettingCountdownUpdateEventDto::class.java)
    }

    /**
     * Suit.valueOf needs the exact, case-sensitive enum name; any other suit text throws
     * IllegalArgumentException and fails the whole conversion. isDealer is copied from the DTO.
     */
    private fun BlackjackHandDto.toBlackjackHand(): BlackjackHand {
        return BlackjackHand(
            ArrayList(cards.map { card ->
                Card(
                    Suit.valueOf(card.suit),
                    CardRank.entries.firstOrNull {
                        // A rank matches an entry by name or alias, ignoring case, and the first
                        // entry in declaration order wins. Rank text that matches nothing becomes
                        // CardRank.Ace instead of throwing.
                        it.name.equals(card.rank, ignoreCase = true) ||
                            it.alias.equals(card.rank, ignoreCase = true)
                    } ?: CardRank.Ace,
                    card.isFaceUp
                )
            }),
            isDealer
        )
    }

    /**
     * GameType.valueOf needs the exact enum name, and Instant.parse needs ISO-8601 instant text
     * such as one ending in Z; either mismatch throws.
     */
    private fun BigWinDto.toBigWin(): BigWin {
        return BigWin(
            id,
            playerName,
            GameType.valueOf(gameType),
            BigDecimal.valueOf(betAmount),
            BigDecimal.valueOf(winAmount),
            BigDecimal.valueOf(multiplier),
            Instant.parse(createdAt)
        )
    }

    /**
     * The upgrade goes over the wire as its int code, before the session id.
     */
    override suspend fun buyMinerUpgrade(upgrade: MinerUpgradeType, sessionId: String): Result<BuyMinerUpgradeResult> =
        invokeHub("BuyMinerUpgrade") { hub ->
            val coinId = upgrade
            val ticker = sessionId
            // blockingGet holds the IO thread until the server replies; a server-side error is
            // thrown here, inside the block.
            val dto = hub
                .invoke(BuyMinerUpgradeResponseDto::class.java, "BuyMinerUpgrade", coinId.code, ticker)
                .blockingGet()

            // The returned code must match one of the upgrade codes; an unknown code throws
            // IllegalStateException. BigDecimal.valueOf goes through the double's shortest
            // decimal string, so 0.1 stays 0.1.
            BuyMinerUpgradeResult(
                UpgradeType.entries.find { dto.upgradeType == it.id } ?: error(
                    "Unknown upgrade type: ${dto.upgradeType}"
                ),
                dto.newLevel,
                dto.cost,
                BigDecimal.valueOf(dto.newMidasBalance),
                dto.success,
                dto.errorMessage
            )
        }

    /**
     * The amount goes out as its nearest Double, so digits beyond double precision are lost. The
     * currency goes out as its enum name.
     */
    override suspend fun cashOut(roundId: String, currency: Currency, amount: BigDecimal): Result<CashOutResult> =
        invokeHub("CashOut") { connection ->
            val args = arrayOf<Any?>(roundId, currency.name, amount.toDouble())
            val dto = connection.invoke(CashOutResponseDto::class.java, "CashOut", *args).blockingGet()
            // Shadows the roundId parameter, so the result carries the id from the server's reply,
            // not the one sent.
            val roundId = dto.roundId
            val multiplier = BigDecimal.valueOf(dto.cashOutMultiplier)
            val winAmount = BigDecimal.valueOf(dto.winAmount)
            val newBalance = BigDecimal.valueOf(dto.newBalance)
            // The three amounts are converted through the double's shortest string; a multiplier
            // of 1.85 becomes BigDecimal 1.85.
            CashOutResult(roundId, multiplier, winAmount, newBalance)
        }

    /**
     * Connects with the stored access token, refreshing it first when it has expired; see
     * ConnectCoroutine.
     */
    override suspend fun connect(): Result<Unit> = withContext(Dispatchers.IO) {
        // ConnectCoroutine gets both the coroutine scope and this client, so it can reach the
        // token store, the refresher and the internal connection fields.
        ConnectCoroutine(this, this@GameHubClient)
    }

    /**
     * Delegates entirely to connect, so the result reports only whether connecting succeeded and
     * carries no account data.
     */
    override suspend fun getAccountInfo(): Result<Unit> = connect()

    override suspend fun disconnect() = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher like connect and returns whatever DisconnectCoroutine
        // produces.
        DisconnectCoroutine(this, this@GameHubClient)
    }

    /**
     * The session id is stored only on success; a failure leaves any earlier id in place.
     */
    override suspend fun startSession(gameType: GameType, currency: Currency, isPublic: Boolean, isRanked: Boolean): Result<GameSession> =
        StartSessionCoroutine(this, gameType, currency, isPublic, isRanked)
            .onSuccess { session -> _sessionId.value = session.sessionId }

    /**
     * The id is cleared only if it still matches the ended session. If the current id is "B" and
     * "A" is ended, "B" stays; if the current id is "A", it becomes null.
     */
    override suspend fun endSession(sessionId: String): Result<Unit> =
        invokeHub("EndSession") { connection ->
            connection.invoke("EndSession", sessionId).blockingAwait()
        }.onSuccess { _sessionId.update { current -> if (current == sessionId) null else current } }

    /**
     * invokeHub returns an untyped value here. Result.map does not catch, so a reply of another
     * type throws ClassCastException to the caller instead of returning a failure.
     */
    override suspend fun exchangeMidasToXmid(sessionId: String, amount: BigDecimal): Result<ExchangeResult> =
        invokeHub("ExchangeMidasToXmid", HubInvokeFunction(sessionId, amount, 0)).map { it as ExchangeResult }

    /**
     * Same cast pattern as exchangeMidasToXmid; this call takes no arguments from the caller.
     */
    override suspend fun getMidasExchangeRate(): Result<MidasExchangeRate> =
        invokeHub("GetMidasExchangeRate", HubResponseMapper(0)).map { it as MidasExchangeRate }

    /**
     * Same cast pattern; only the integer passed to HubResponseMapper differs from the
     * exchange-rate call.
     */
    override suspend fun getMinerGameState(): Result<MinerGameState> =
        invokeHub("GetMinerGameState", HubResponseMapper(1)).map { it as MinerGameState }

    /**
     * Runs a hub call on the IO dispatcher and wraps its outcome in a Result. Every exception from
     * the call, including server-side errors surfaced by blockingAwait or blockingGet, and a
     * missing or unconnected hub come back as a failure; see HubInvokeSuspendLambda.
     */
    internal suspend fun <T> invokeHub(method: String, block: (HubConnection) -> T): Result<T> =
        withContext(Dispatchers.IO) {
            // The lambda's result is untyped and T is erased at runtime, so this cast cannot check
            // the inner type; a mismatch shows up only where the value is used.
            @Suppress("UNCHECKED_CAST")
            HubInvokeSuspendLambda(this@GameHubClient, method, block).invoke(this) as Result<T>
        }

    /**
     * The cast allows null, so a null from the call comes back as a success holding null.
     */
    override suspend fun joinCrashRound(currency: Currency): Result<CrashRound?> =
        invokeHub("JoinCrashRound", CrashRoundHubCall(0, currency)).map { it as CrashRound? }

    /**
     * The empty map drops whatever the call returned and leaves a Result<Unit>.
     */
    override suspend fun leaveCrashRound(currency: Currency): Result<Unit> =
        invokeHub("LeaveCrashRound", CrashRoundHubCall(1, currency)).map { }

    /**
     * Returns the round's state after the action, read from the server's reply.
     */
    override suspend fun performBlackjackAction(
        sessionId: String,
        roundId: String,
        action: BlackjackAction
    ): Result<BlackjackActionResult> =
        invokeHub("PerformBlackjackAction") { hub ->
            val dto = hub.invoke(
                BlackjackActionResultDto::class.java,
                "PerformBlackjackAction",
                sessionId,
                roundId,
                action.name
            ).blockingGet()
            // Shadows the roundId parameter with the id from the reply.
            val roundId = dto.roundId
            // Status and result must be exact enum names or valueOf throws inside the block. A
            // null result stays null, and both hands go through toBlackjackHand.
            BlackjackActionResult(
                roundId,
                dto.playerHand.toBlackjackHand(),
                dto.dealerHand.toBlackjackHand(),
                BlackjackStatus.valueOf(dto.status),
                dto.canDoubleDown,
                dto.canSplit,
                dto.canSurrender,
                dto.result?.let { BlackjackResult.valueOf(it) },
                BigDecimal.valueOf(dto.winAmount),
                BigDecimal.valueOf(dto.newBalance),
                dto.serverSeedHash
            )
        }

    override suspend fun placeBlackjackBet(sessionId: String, betAmount: BigDecimal): Result<BetResult> =
        invokeHub("PlaceBlackjackBet") { connection ->
            val args = arrayOf<Any?>(sessionId, betAmount.toDouble())
            // This is a blocking call like CashOut, taking the session string and the bet amount
            // as a Double.
            val dto = connection.invoke(PlaceBlackjackBetResponseDto::class.java, "PlaceBlackjackBet", *args).blockingGet()
            val roundId = dto.roundId
            // Both hands use toBlackjackHand, so the suit and rank rules above apply to each.
            val playerHand = dto.playerHand.toBlackjackHand()
            val dealerHand = dto.dealerHand.toBlackjackHand()
            val newBalance = BigDecimal.valueOf(dto.newBalance)
            val serverSeedHash = dto.serverSeedHash
            BetResult(roundId, playerHand, dealerHand, newBalance, serverSeedHash)
        }

    /**
     * Same cast pattern as updateBet and exchangeMidasToXmid; only the integer passed to
     * HubInvokeFunction differs.
     */
    override suspend fun placeCrashBet(sessionId: String, amount: BigDecimal): Result<PlaceCrashBetResult> =
        invokeHub("PlaceCrashBet", HubInvokeFunction(sessionId, amount, 1)).map { it as PlaceCrashBetResult }

    /**
     * Each bet goes out as a RouletteBetDto with its kind's name, which the server echoes back in
     * its results.
     */
    override suspend fun placeRouletteBet(sessionId: String, bets: List<RouletteBet>): Result<RouletteSpinResult> =
        invokeHub("PlaceRouletteBet") { hub ->
            val dtos = bets
            // The bets travel as a list of DTOs in one invocation, so all of them share a single
            // reply.
            val dto =
                hub
                    .invoke(RouletteResponseDto::class.java, "PlaceRouletteBet",
                        sessionId, dtos.map {
                        // The kind goes out by enum name and the amount as its nearest Double;
                        // number is passed as given.
                        RouletteBetDto(
                            it.betType.name,
                            it.amount.toDouble(),
                            it.number
                        )
                    })
                    .blockingGet()

            RouletteSpinResult(
                dto.roundId,
                dto.resultNumber,
                dto.resultColor,
                ArrayList(dto.betResults.map {
                    // BetKind.valueOf needs the echoed name to match exactly; if it does not, the
                    // whole result fails to build.
                    RouletteBetResult(
                        BetKind.valueOf(it.betType),
                        it.number,
                        BigDecimal.valueOf(it.amount),
                        BigDecimal.valueOf(it.win),
                        it.isWin
                    )
                }),
                BigDecimal.valueOf(dto.totalWin),
                BigDecimal.valueOf(dto.newBalance),
                dto.serverSeedHash
            )
        }

    override suspend fun rollDice(
        sessionId: String,
        amount: BigDecimal,
        target: BigDecimal,
        direction: BetDirection
    ): Result<DiceRollResult> =
        invokeHub("RollDice") { hub ->
            val assetSymbol = sessionId
            // The target, like the stake, goes out as a Double, and the direction goes out by enum
            // name.
            val stake = amount
            val dto = hub.invoke(
                DiceRollResponseDto::class.java,
                "RollDice",
                assetSymbol,
                stake.toDouble(),
                target.toDouble(),
                direction.name
            ).blockingGet()
            // The direction read back from the reply must be an exact BetDirection name. roll and
            // target become BigDecimal, so 49.5 stays 49.5.
            DiceRollResult(
                dto.roundId,
                BigDecimal.valueOf(dto.roll),
                BigDecimal.valueOf(dto.target),
                BetDirection.valueOf(dto.direction),
                dto.isWin,
                BigDecimal.valueOf(dto.winAmount),
                BigDecimal.valueOf(dto.newBalance),
                dto.serverSeedHash
            )
        }

    /**
     * SpinRequest already yields a typed result, so no cast or map is applied to invokeHub's
     * value.
     */
    override suspend fun spin(sessionId: String, betAmount: BigDecimal, lineCount: Int): Result<SlotSpinResult> =
        invokeHub("Spin", SpinRequest(sessionId, betAmount, lineCount))

    /**
     * This is not an override of the repository interface. It skips invokeHub but gives the same
     * Result shape through runCatching.
     */
    suspend fun joinGame(
        gameType: GameType,
        currency: Currency,
        spectate: Boolean,
        reconnect: Boolean
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val connection = hubConnection ?: error("Hub is not connected")
            // blockingAwait waits for completion without a reply value; any server error is thrown
            // here and captured by runCatching.
            connection.invoke("JoinGame", gameType.name, currency.name, spectate, reconnect).blockingAwait()
        }
    }

    override suspend fun switchCurrency(sessionId: String, currency: Currency): Result<GameSession> =
        invokeHub("SwitchCurrency") { hub ->
            val currentSessionId = sessionId
            // The reply describes a session whose id may differ from the one sent, and that new id
            // is stored below.
            val dto =
                hub
                    .invoke(SwitchCurrencyResponseDto::class.java, "SwitchCurrency", currentSessionId, currency.name)
                    .blockingGet()

            // The game type must be an exact enum name. isPublic comes from the reply, while the
            // fourth argument is always true here.
            GameSession(
                dto.sessionId,
                GameType.valueOf(dto.gameType),
                dto.isPublic,
                true,
                Currency.fromCode(dto.currency),
                BigDecimal.valueOf(dto.balance)
            )
        }.onSuccess { session -> _sessionId.value = session.sessionId }

    /**
     * speed goes out as a Double and elapsedMillis as given, with no clock adjustment.
     */
    override suspend fun tapVein(
        sessionId: String,
        veinId: String,
        veinType: String,
        speed: Float,
        elapsedMillis: Long
    ): Result<MinerTapResult> =
        invokeHub("TapVein", tapVeinLambda(sessionId, veinId, veinType, speed, elapsedMillis))

    /**
     * The hub method is named UpdateCrashBet even though this is updateBet; the cast pattern
     * matches placeCrashBet.
     */
    override suspend fun updateBet(sessionId: String, amount: BigDecimal): Result<UpdateCrashBetResult> =
        invokeHub("UpdateCrashBet", HubInvokeFunction(sessionId, amount, 2)).map { it as UpdateCrashBetResult }
}
