/*
 * Fills a LazyColumn for the games screen in a fixed order: title, label, search field, filter
 * tabs, then either the game grid or a no-match item, then the history header and its section.
 * Each scope call appends items, so the order of the calls sets the on-screen order. Search and
 * filter state reach the item composables through uiState and viewModel. The history section is
 * chosen from showFooter and from the loading and error fields of uiState.value.
 */
package games.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.model.Transaction
import com.soldedor.android.feature.games.GamesViewModel
import theme.CasinoColors

class GamesLazyColumnBuilder(
    private val games: List<GameItem>,
    private val showFooter: Boolean,
    private val featured: List<Transaction>,
    private val recent: List<Transaction>,
    private val showMore: Boolean,
    private val actions: CasinoColors,
    private val viewModel: GamesViewModel,
    private val uiState: State<GamesUiState>,
    private val onGameSelected: (GameItem) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope): Unit {
        scope.item {
            GameCenterTitle(
                colors = actions,
            )
        }
        scope.item {
            ChooseGameLabel(
                colors = actions,
            )
        }
        scope.item {
            SearchFieldItem(
                uiState = uiState,
                viewModel = viewModel,
                colors = actions,
            )
        }
        scope.item {
            FilterTabsItem(
                uiState = uiState,
                colors = actions,
                viewModel = viewModel,
            )
        }
        // With no games, a single NoMatchItem item takes the place of the grid.
        if (games.isEmpty()) {
            scope.item {
                NoMatchItem(
                    colors = actions,
                )
            }
        } else {
            // Games are laid out three per row.
            val rows = games.chunked(3)
            // There is one lazy item per row. The key comes from ItemValueSelector for that row;
            // the !! throws if it yields null, and Compose rejects duplicate keys. For example,
            // seven games chunk into rows of 3, 3 and 1, so count is 3.
            scope.items(
                count = rows.size,
                key = { index -> ItemValueSelector.ROW_JOINER(rows[index])!! },
                contentType = { index -> ItemValueSelector.NULL_SELECTOR_3(rows[index]) },
                itemContent = { index ->
                    GameRowItemContent(actions = actions,
                        rows = rows,
                        onGameSelected = onGameSelected,
                    ).content(this, index)
                },
            )
        }
        scope.item {
            GameHistoryHeader(
                colors = actions,
                showFooter = showFooter,
                viewModel = viewModel,
                uiState = uiState,
            )
        }
        // Without the footer, only the sign-in prompt follows the header. With it, the type filter
        // comes first, then loading, error or the list.
        if (!showFooter) {
            scope.item {
                SignInHistoryPrompt(colors = actions)
            }
        } else {
            scope.item {
                TxFilterTabsContent(
                    state = uiState,
                    colors = actions,
                    viewModel = viewModel,
                )
            }
            // Loading takes precedence: while gameTransactionsLoading is true, the error item is
            // not shown even if an error is set.
            if (uiState.value.gameTransactionsLoading) {
                scope.item {
                    LoadingIndicatorItem(
                        colors = actions,
                    )
                }
            } else if (uiState.value.gameTransactionsError != null) {
                scope.item {
                    ErrorMessageItem(
                        colors = actions,
                        state = uiState,
                    )
                }
            } else {
                // The branch is picked on featured, but the rows it lists come from recent; when
                // featured is empty, EmptyTextItem shows even if recent has entries.
                if (featured.isNotEmpty()) {
                    val items = recent
                    // Each transaction row is keyed through ItemValueSelector.ID_SELECTOR, and a
                    // null result throws through the !!.
                    scope.items(
                        count = items.size,
                        key = { index -> ItemValueSelector.ID_SELECTOR(items[index])!! },
                        contentType = { index -> ItemValueSelector.NULL_SELECTOR_4(items[index]) },
                        itemContent = { index ->
                            GameItemContent(actions = actions, cards = items).content(this, index)
                        },
                    )
                    // ShowMoreItem, which receives featured, is appended after the list only when
                    // showMore is true.
                    if (showMore) {
                        scope.item {
                            ShowMoreItem(
                                viewModel = viewModel,
                                items = featured,
                                colors = actions,
                                uiState = uiState,
                            )
                        }
                    }
                } else {
                    scope.item {
                        EmptyTextItem(colors = actions)
                    }
                }
            }
        }
    }
}
