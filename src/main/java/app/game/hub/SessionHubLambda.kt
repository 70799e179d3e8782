package app.game.hub

import androidx.compose.foundation.text.KeyboardActionScope
import app.model.Currency
import app.model.GameSession
import app.model.GameType
import com.microsoft.signalr.HubConnection
import com.soldedor.android.data.game.model.StartSessionResponseDto
import com.soldedor.android.feature.login.LoginViewModel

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
        sessionId = dto.getSessionId(),
        gameType = GameType.valueOf(dto.getGameType()),
        isPublic = dto.isPublic(),
        isRanked = isRanked,
        currency = Currency.fromCode(dto.getCurrency() ?: currency.name),
        balance = java.math.BigDecimal.valueOf(dto.getBalance()),
    )
}

// Submits the login form from the keyboard action when it is allowed.
internal fun loginKeyboardAction(
    isFormValid: Boolean,
    isLoading: Boolean,
    viewModel: LoginViewModel,
    onSuccess: () -> Unit,
): KeyboardActionScope.() -> Unit = {
    if (isFormValid && !isLoading) {
        // Runs only when the form is valid and no login is in flight, so pressing the keyboard
        // action again while a request is loading starts no second login; otherwise the press does
        // nothing.
        viewModel.login(onSuccess)
    }
}
