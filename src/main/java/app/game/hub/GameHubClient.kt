package app.game.hub

import app.repository.GameRepository
import app.flows.TokenStore
import app.model.BetDirection
import app.model.BigWin
import app.model.BlackjackAction
import app.model.BlackjackHand
import app.model.Card
import app.model.CardRank
import app.model.ConnectionState
import app.model.Currency
import app.model.GameType
import app.model.Suit
import app.model.UpgradeType
import app.network.AuthServiceRef
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.soldedor.android.data.game.model.BalanceChangedEventDto
import com.soldedor.android.data.game.model.BettingCountdownUpdateEventDto
import com.soldedor.android.data.game.model.BigWinDto
import com.soldedor.android.data.game.model.BlackjackHandDto
import com.soldedor.android.data.game.model.MultiplierUpdateEventDto
import com.soldedor.android.data.game.model.NewRoundEventDto
import com.soldedor.android.data.game.model.PlayerBetPlacedEventDto
import com.soldedor.android.data.game.model.PlayerBetUpdatedEventDto
import com.soldedor.android.data.game.model.PlayerCashedOutEventDto
import com.soldedor.android.data.game.model.PlayerSpinEventDto
import com.soldedor.android.data.game.model.RouletteResultEventDto
import com.soldedor.android.data.game.model.RoundCrashedEventDto
import com.soldedor.android.data.game.model.RoundStartedEventDto
import com.soldedor.android.data.game.model.SpectatorCountEventDto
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
import kotlinx.coroutines.withContext

class GameHubClient @Inject constructor(
    private val tokenStore: TokenStore,
    private val tokenRefresher: AuthServiceRef,
    moshi: Moshi,
    @param:Named("baseUrl") private val baseUrl: String
) : GameRepository {
    private var hubConnection: HubConnection? = null

    private val _connectionState = MutableStateFlow(ConnectionState.Disconnected)
    val connectionStateFlow: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /**
     * With no replay, a SharedFlow holds nothing while it has no subscribers, so events emitted
     * then are lost. Once 64 events sit unread, tryEmit returns false and drops the newest instead
     * of suspending the socket thread.
     */
    private val _eventRequests = MutableSharedFlow<GameRequest>(extraBufferCapacity = 64)
    val eventRequestFlow: SharedFlow<GameRequest> = _eventRequests.asSharedFlow()

    /**
     * Same buffering rule as the request flow. Every hub handler emits here with tryEmit, so a
     * slow collector loses events rather than blocking delivery.
     */
    private val _eventResponses = MutableSharedFlow<GameResponse>(extraBufferCapacity = 64)
    val eventResponseFlow: SharedFlow<GameResponse> = _eventResponses.asSharedFlow()

    /**
     * Trailing slashes are trimmed so "base/" and "base" both yield "base/hubs/game".
     */
    private fun buildHubUrl(): String {
        val base = baseUrl.trimEnd('/')
        return "$base/hubs/game"
    }

    /**
     * Each target string must match the server's method name exactly. A mismatch means that event
     * is never delivered and no error is raised. Handlers must be in place before start() so no
     * message sent right after connecting is missed.
     */
    private fun registerEventHandlers(connection: HubConnection) {
        connection.on("PlayerSpin", { payload: PlayerSpinEventDto ->
            _eventResponses.tryEmit(
                PlayerSpinEvent(
                    sessionId = payload.sessionId,
                    playerName = payload.playerName,
                    isOG = payload.isOG,
                    spinNumber = payload.spinNumber,
                    currency = payload.currency,
                    amount = payload.amount
                )
            )
        }, PlayerSpinEventDto::class.java)

        connection.on("RouletteResult", { payload: RouletteResultEventDto ->
            _eventResponses.tryEmit(
                RouletteResultEvent(
                    winningNumber = payload.winningNumber,
                    color = payload.color,
                    serverSeedHash = payload.serverSeedHash
                )
            )
        }, RouletteResultEventDto::class.java)

        connection.on("BigWin", { payload: BigWinDto ->
            _eventResponses.tryEmit(BigWinEvent(payload.toBigWin()))
        }, BigWinDto::class.java)

        connection.on("SpectatorJoined", { payload: SpectatorCountEventDto ->
            _eventResponses.tryEmit(SpectatorJoinedEvent(payload.gameId, payload.spectatorCount))
        }, SpectatorCountEventDto::class.java)

        connection.on("SpectatorLeft", { payload: SpectatorCountEventDto ->
            _eventResponses.tryEmit(SpectatorLeftEvent(payload.gameId, payload.spectatorCount))
        }, SpectatorCountEventDto::class.java)

        // deltaAmount and newAmount are passed through as received. Nothing here checks that they
        // agree with any earlier balance.
        connection.on("BalanceChanged", { payload: BalanceChangedEventDto ->
            _eventResponses.tryEmit(BalanceChangedEvent(
                currency = payload.currency,
                newAmount = payload.newAmount,
                deltaAmount = payload.deltaAmount,
                reason = payload.reason,
                gameType = payload.gameType,
                gameId = payload.gameId
            ))
        }, BalanceChangedEventDto::class.java)

        connection.on("PlayerBetPlaced", { payload: PlayerBetPlacedEventDto ->
            _eventResponses.tryEmit(PlayerBetPlacedEvent(
                sessionId = payload.sessionId,
                playerName = payload.playerName,
                country = payload.country,
                isOG = payload.isOG,
                betAmount = payload.betAmount,
                currency = payload.currency
            ))
        }, PlayerBetPlacedEventDto::class.java)

        connection.on("PlayerCashedOut", { payload: PlayerCashedOutEventDto ->
            _eventResponses.tryEmit(PlayerCashedOutEvent(
                sessionId = payload.sessionId,
                playerName = payload.playerName,
                isOG = payload.isOG,
                multiplier = payload.multiplier,
                winAmount = payload.winAmount,
                currency = payload.currency
            ))
        }, PlayerCashedOutEventDto::class.java)

        connection.on("PlayerBetUpdated", { payload: PlayerBetUpdatedEventDto ->
            _eventResponses.tryEmit(PlayerBetUpdatedEvent(
                sessionId = payload.sessionId,
                playerName = payload.playerName,
                isOG = payload.isOG,
                newBetAmount = payload.newBetAmount,
                currency = payload.currency
            ))
        }, PlayerBetUpdatedEventDto::class.java)

        connection.on("NewRound", { payload: NewRoundEventDto ->
            _eventResponses.tryEmit(NewRoundEvent(
                roundId = payload.roundId,
                playersJoined = payload.playersJoined
            ))
        }, NewRoundEventDto::class.java)

        connection.on("RoundStarted", { payload: RoundStartedEventDto ->
            _eventResponses.tryEmit(RoundStartedEvent(
                roundId = payload.roundId,
                countdownSeconds = payload.countdownSeconds
            ))
        }, RoundStartedEventDto::class.java)

        connection.on("MultiplierUpdate", { payload: MultiplierUpdateEventDto ->
            _eventResponses.tryEmit(MultiplierUpdateEvent(
                roundId = payload.roundId,
                multiplier = payload.multiplier
            ))
        }, MultiplierUpdateEventDto::class.java)

        connection.on("RoundCrashed", { payload: RoundCrashedEventDto ->
            _eventResponses.tryEmit(RoundCrashedEvent(
                roundId = payload.roundId,
                finalMultiplier = payload.finalMultiplier,
                serverSeedHash = payload.serverSeedHash
            ))
        }, RoundCrashedEventDto::class.java)

        connection.on("BettingCountdownUpdate", { payload: BettingCountdownUpdateEventDto ->
            _eventResponses.tryEmit(BettingCountdownUpdateEvent(
                roundId = payload.roundId,
                secondsRemaining = payload.secondsRemaining
            ))
        }, BettingCountdownUpdateEventDto::class.java)
    }

    /**
     * Maps the server's hand DTO to the domain model. It is only reached from invokeHub blocks, so
     * any exception here is reported as a Result failure, not thrown to the caller.
     */
    private fun BlackjackHandDto.toBlackjackHand(): BlackjackHand {
        return BlackjackHand(
            cards = cards.map { card ->
                Card(
                    suit = Suit.valueOf(card.suit),
                    rank = CardRank.entries.firstOrNull {
                        // Rank lookup accepts either the enum name or its alias, ignoring case. An
                        // unrecognised rank becomes Ace instead of failing. An unknown suit makes
                        // Suit.valueOf throw, which the surrounding runCatching returns as a
                        // failed Result.
                        it.name.equals(card.rank, ignoreCase = true) ||
                            it.alias.equals(card.rank, ignoreCase = true)
                    } ?: CardRank.Ace,
                    isFaceUp = card.isFaceUp
                )
            },
            isDealer = isDealer
        )
    }

    /**
     * GameType.valueOf throws on an unknown name, and Instant.parse needs an ISO-8601 instant
     * ending in Z or an offset. This runs inside the BigWin handler, outside any runCatching.
     */
    private fun BigWinDto.toBigWin(): BigWin {
        return BigWin(
            id = id,
            playerName = playerName,
            gameType = GameType.valueOf(gameType),
            betAmount = BigDecimal.valueOf(betAmount),
            winAmount = BigDecimal.valueOf(winAmount),
            multiplier = BigDecimal.valueOf(multiplier),
            timestamp = Instant.parse(createdAt)
        )
    }

    /**
     * Enums go over the wire as their .name strings, so renaming a constant changes what the
     * server receives.
     */
    override suspend fun buyMinerUpgrade(upgrade: UpgradeType, sessionId: String): Result<Unit> =
        invokeHub("BuyMinerUpgrade") { connection ->
            connection.invoke("BuyMinerUpgrade", sessionId, upgrade.name).blockingAwait()
        }

    override suspend fun cashOut(sessionId: String, currency: Currency, amount: BigDecimal): Result<Unit> =
        invokeHub("CashOut") { connection ->
            connection.invoke("CashOut", sessionId, currency.name, amount).blockingAwait()
        }

    override suspend fun connect(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val connection = HubConnectionBuilder.create(buildHubUrl()).build()
            // Handlers are registered before start, for the reason given on registerEventHandlers.
            registerEventHandlers(connection)
            // blockingAwait parks an IO thread until the handshake finishes. A failure throws and
            // becomes the returned Result.
            connection.start().blockingAwait()
            // Assigned only after start succeeds, so a failed connect leaves hubConnection as it
            // was.
            hubConnection = connection
        }
    }

    override suspend fun endSession(sessionId: String): Result<Unit> =
        invokeHub("EndSession") { connection ->
            connection.invoke("EndSession", sessionId).blockingAwait()
        }

    override suspend fun exchangeMidasToXmid(sessionId: String, amount: BigDecimal): Result<Unit> =
        invokeHub("ExchangeMidasToXmid") { connection ->
            connection.invoke("ExchangeMidasToXmid", sessionId, amount).blockingAwait()
        }

    /**
     * The typed invoke asks the SignalR client to deserialize the return value as BigDecimal.
     */
    override suspend fun getMidasExchangeRate(): Result<BigDecimal> =
        invokeHub("GetMidasExchangeRate") { connection ->
            connection.invoke(BigDecimal::class.java, "GetMidasExchangeRate").blockingGet()
        }

    /**
     * With Any as the target type, the caller receives whatever the deserializer builds and must
     * cast it.
     */
    override suspend fun getMinerGameState(): Result<Any> =
        invokeHub("GetMinerGameState") { connection ->
            connection.invoke(Any::class.java, "GetMinerGameState").blockingGet()
        }

    // Runs a hub call on the IO dispatcher and wraps its outcome in a Result.
    private suspend fun <T> invokeHub(method: String, block: (HubConnection) -> T): Result<T> =
        withContext(Dispatchers.IO) {
            // Every exception from the call, including server-side errors surfaced by
            // blockingAwait or blockingGet, is captured here rather than thrown.
            runCatching {
                // A missing connection throws IllegalStateException, which comes back as a failure
                // Result carrying the method name.
                val connection = hubConnection ?: error("Hub is not connected, cannot call $method")
                block(connection)
            }
        }

    override suspend fun joinCrashRound(currency: Currency): Result<Unit> =
        invokeHub("JoinCrashRound") { connection ->
            connection.invoke("JoinCrashRound", currency.name).blockingAwait()
        }

    override suspend fun leaveCrashRound(currency: Currency): Result<Unit> =
        invokeHub("LeaveCrashRound") { connection ->
            connection.invoke("LeaveCrashRound", currency.name).blockingAwait()
        }

    /**
     * This returns the updated hand from the server's reply, whereas most calls here return Unit
     * and rely on pushed events.
     */
    override suspend fun performBlackjackAction(
        sessionId: String,
        handId: String,
        action: BlackjackAction
    ): Result<BlackjackHand> =
        invokeHub("PerformBlackjackAction") { connection ->
            connection.invoke(BlackjackHandDto::class.java, "PerformBlackjackAction", sessionId, handId, action.name)
                .blockingGet()
                .toBlackjackHand()
        }

    override suspend fun placeBlackjackBet(sessionId: String, amount: BigDecimal): Result<BlackjackHand> =
        invokeHub("PlaceBlackjackBet") { connection ->
            connection.invoke(BlackjackHandDto::class.java, "PlaceBlackjackBet", sessionId, amount)
                .blockingGet()
                .toBlackjackHand()
        }

    override suspend fun placeCrashBet(sessionId: String, amount: BigDecimal): Result<Unit> =
        invokeHub("PlaceCrashBet") { connection ->
            connection.invoke("PlaceCrashBet", sessionId, amount).blockingAwait()
        }

    /**
     * The list is handed to the serializer unchanged, so its elements must already be in the shape
     * the server expects.
     */
    override suspend fun placeRouletteBet(sessionId: String, bets: ArrayList<*>): Result<Unit> =
        invokeHub("PlaceRouletteBet") { connection ->
            connection.invoke("PlaceRouletteBet", sessionId, bets).blockingAwait()
        }

    override suspend fun rollDice(
        sessionId: String,
        amount: BigDecimal,
        target: BigDecimal,
        direction: BetDirection
    ): Result<Unit> =
        invokeHub("RollDice") { connection ->
            connection.invoke("RollDice", sessionId, amount, target, direction.name).blockingAwait()
        }

    override suspend fun spin(sessionId: String, amount: BigDecimal, spinCount: Int): Result<Unit> =
        invokeHub("Spin") { connection ->
            connection.invoke("Spin", sessionId, amount, spinCount).blockingAwait()
        }

    override suspend fun joinGame(
        gameType: GameType,
        currency: Currency,
        spectate: Boolean,
        reconnect: Boolean
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // This is the same guard and wrapping as invokeHub, with a message that omits the method
        // name.
        runCatching {
            val connection = hubConnection ?: error("Hub is not connected")
            connection.invoke("JoinGame", gameType.name, currency.name, spectate, reconnect).blockingAwait()
        }
    }

    override suspend fun switchCurrency(sessionId: String, currency: Currency): Result<Unit> =
        invokeHub("SwitchCurrency") { connection ->
            connection.invoke("SwitchCurrency", sessionId, currency.name).blockingAwait()
        }

    /**
     * power and timestamp are sent as given, with no rounding or clock adjustment.
     */
    override suspend fun tapVein(
        sessionId: String,
        veinId: String,
        tapId: String,
        power: Float,
        timestamp: Long
    ): Result<Unit> =
        invokeHub("TapVein") { connection ->
            connection.invoke("TapVein", sessionId, veinId, tapId, power, timestamp).blockingAwait()
        }

    override suspend fun updateCrashBet(sessionId: String, amount: BigDecimal): Result<Unit> =
        invokeHub("UpdateCrashBet") { connection ->
            connection.invoke("UpdateCrashBet", sessionId, amount).blockingAwait()
        }
}
