/*
 * Shows the current transaction load error as a small red line inside a lazy list item.
 */
package games.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

@Composable
fun LazyItemScope.ErrorMessageItem(
    colors: CasinoColors,
    state: State<GamesUiState>
) {
    // orEmpty turns a null error into empty text, so nothing visible is drawn when no error is
    // set.
    Text(
        text = state.value.gameTransactionsError.orEmpty(),
        color = colors.dangerRed,
        style = MaterialTheme.typography.bodySmall
    )
}
