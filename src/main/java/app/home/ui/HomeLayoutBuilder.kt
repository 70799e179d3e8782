/*
 * Fills a lazy grid with the home screen in a fixed order: a full-width balance widget, then a
 * header and game cards for popular games, then the same for new games, then an all-games item
 * followed by the top games. The builder is itself a function of LazyGridScope, so it can be
 * passed wherever grid content is expected. It holds only its constructor values, and each call
 * appends the same sequence of items.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import games.ui.GameCard
import games.ui.GameItem
import theme.CasinoColors

/**
 * Builds the content of the home grid.
 */
class HomeLayoutBuilder(
    private val colors: CasinoColors,
    private val onRefreshClick: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val onMoreClick: () -> Unit,
    private val onGameClick: (GameItem) -> Unit,
    private val summary: HomeUiState,
    private val popularGames: List<GameItem>,
    private val newGames: List<GameItem>,
    private val topGames: List<GameItem>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Each span lambda's result is cast to GridItemSpan, so a config function that returns
        // anything else throws ClassCastException when the grid lays out the item.
        scope.item(span = { HomeGridItemConfig.spanFullWidth2(this) as GridItemSpan }) {
            BalanceWidget(
                balance = summary.balance.toDouble(),
                isLoading = summary.isLoading,
                errorMessage = summary.error,
                onDeposit = onRefreshClick,
                onWithdraw = onSearchClick,
                onClick = onMoreClick,
                palette = colors,
            )
        }
        scope.item(span = { HomeGridItemConfig.spanFullWidth3(this) as GridItemSpan }) {
            SectionHeader(
                title = stringResource(R.string.home_popular_games),
                emoji = "🔥",
                palette = colors,
            )
        }
        // The key function's result is forced non-null, so a null key throws NullPointerException.
        // Keys must also be unique across all three game lists, because a lazy grid rejects
        // duplicate keys.
        scope.items(
            items = popularGames,
            key = { HomeGridItemConfig.popularKey(it)!! },
            contentType = HomeGridItemConfig.popularContentType,
        ) { game ->
            GameCard(
                game = game,
                onClick = { onGameClick(game) },
                colors = colors,
            )
        }
        scope.item(span = { HomeGridItemConfig.spanFullWidth4(this) as GridItemSpan }) {
            SectionHeader(
                title = stringResource(R.string.home_new_games),
                emoji = "✨",
                palette = colors,
            )
        }
        scope.items(
            items = newGames,
            key = { HomeGridItemConfig.newGameKey(it)!! },
            contentType = HomeGridItemConfig.newGamesContentType,
        ) { game ->
            GameCard(
                game = game,
                onClick = { onGameClick(game) },
                colors = colors,
            )
        }
        scope.item(span = { HomeGridItemConfig.spanFullWidth(this) as GridItemSpan }) {
            // The item built here is called with the item scope as its argument.
            AllGamesItem(palette = colors)(this)
        }
        scope.items(
            items = topGames,
            key = { HomeGridItemConfig.allKeyPrefixed(it)!! },
            contentType = HomeGridItemConfig.allGamesContentType,
        ) { game ->
            GameCard(
                game = game,
                onClick = { onGameClick(game) },
                colors = colors,
            )
        }
    }
}
