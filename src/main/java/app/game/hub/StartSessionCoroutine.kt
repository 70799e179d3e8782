/*
 * Runs the hub's StartSession call through invokeHub, passing the lambda that builds a
 * GameSession.
 */
package app.game.hub

import app.model.Currency
import app.model.GameType

internal suspend fun StartSessionCoroutine(
    repository: GameHubClient,
    gameType: GameType,
    currency: Currency,
    isPublic: Boolean,
    isRanked: Boolean,
) = repository.invokeHub("StartSession", sessionHubLambda(gameType, currency, isPublic, isRanked))
