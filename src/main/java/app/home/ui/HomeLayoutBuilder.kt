package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import feature.more.MoreAccountSectionItem
import feature.more.MoreHelpSection
import feature.more.MoreScreenItem
import games.ui.GameCard
import games.ui.GameItem
import theme.CasinoColors

/**
 * Builds the content of the home grid and of the "more" list.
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
    private val helpLabel: String,
    private val visibleState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val moreState: MutableState<*>,
) {
    /**
     * Items are emitted in a fixed order: balance widget, popular header and cards, new-games
     * header and cards, the all-games item, then top cards. Lazy keys must be unique across the
     * whole grid, so each list passes its own key function.
     */
    fun buildGrid(scope: LazyGridScope) {
        scope.item(span = HomeGridItemConfig.spanFullWidth2) {
            // The balance is converted to Double here, so digits beyond Double precision are
            // rounded for display.
            HomeScreen.invokeBalanceWidget(
                balance = summary.balance.toDouble(),
                isLoading = summary.isLoading,
                error = summary.error,
                onRefreshClick = onRefreshClick,
                onSearchClick = onSearchClick,
                onMoreClick = onMoreClick,
                palette = colors,
            )
        }
        // Each full-row item passes its own span value from HomeGridItemConfig.
        scope.item(span = HomeGridItemConfig.spanFullWidth3) {
            HomeScreen.invokeSectionHeader(
                title = stringResource(R.string.home_popular_games),
                emoji = "🔥",
                palette = colors,
            )
        }
        // Each card's click lambda captures its own game, so the handler receives the tapped item.
        // An empty list emits no cards and leaves the header on its own.
        scope.items(
            items = popularGames,
            key = HomeGridItemConfig.itemKey,
            contentType = HomeGridItemConfig.unusedSlot2,
        ) { game ->
            GameCard(
                item = game,
                onClick = { onGameClick(game) },
                palette = colors,
            )
        }
        scope.item(span = HomeGridItemConfig.spanFullWidth4) {
            HomeScreen.invokeSectionHeader(
                title = stringResource(R.string.home_new_games),
                emoji = "✨",
                palette = colors,
            )
        }
        scope.items(
            items = newGames,
            key = HomeGridItemConfig.itemKey2,
            contentType = HomeGridItemConfig.unusedSlot3,
        ) { game ->
            GameCard(
                item = game,
                onClick = { onGameClick(game) },
                palette = colors,
            )
        }
        scope.item(span = HomeGridItemConfig.spanFullWidth) {
            AllGamesItem(palette = colors)
        }
        scope.items(
            items = topGames,
            key = HomeGridItemConfig.allKeyPrefixed,
            contentType = HomeGridItemConfig.unusedSlot,
        ) { game ->
            GameCard(
                item = game,
                onClick = { onGameClick(game) },
                palette = colors,
            )
        }
    }

    /**
     * Three rows in a fixed order without keys, so they are identified by position.
     */
    fun buildList(scope: LazyListScope) {
        scope.item {
            MoreAccountSectionItem(
                colors = colors,
                onAccountClick = onRefreshClick,
                onSecurityClick = onSearchClick,
                onLogoutClick = onMoreClick,
            )
        }
        scope.item {
            MoreHelpSection(
                label = helpLabel,
                visibleState = visibleState,
                loadingState = loadingState,
                errorState = errorState,
            )
        }
        scope.item {
            MoreScreenItem(
                state = moreState,
            )
        }
    }
}
