package app.game.hub

import app.model.Currency
import app.model.GameSession
import app.model.GameType
import com.microsoft.signalr.HubConnection
import com.soldedor.android.data.game.model.StartSessionResponseDto

// Starts a game session via the hub's StartSession method.
internal fun sessionHubLambda(
    gameType: GameType,
    currency: Currency,
    isPublic: Boolean,
    isRanked: Boolean,
) = { hub: HubConnection ->
    val dto = hub.invoke(
        StartSessionResponseDto::class.java,
        "StartSession",
        gameType.name,
        currency.name,
        isPublic,
        isRanked,
    ).blockingGet()

    GameSession(
        dto.sessionId,
        GameType.valueOf(dto.gameType),
        dto.isPublic,
        isRanked,
        Currency.fromCode(dto.currency ?: currency.name),
        java.math.BigDecimal.valueOf(dto.balance),
    )
}
