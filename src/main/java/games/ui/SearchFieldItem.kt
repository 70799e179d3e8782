/*
 * Binds a single-line outlined text field to the searchQuery held in GamesUiState and forwards
 * each edit to viewModel.setSearchQuery. The field is fully controlled: it shows only what uiState
 * holds, so typed text appears after the view model publishes the updated query.
 */
package games.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import com.soldedor.android.feature.games.GamesViewModel
import theme.CasinoColors

@Composable
internal fun SearchFieldItem(
    uiState: androidx.compose.runtime.State<GamesUiState>,
    colors: CasinoColors,
    viewModel: GamesViewModel
) {
    val searchQuery = uiState.value.searchQuery
    // If setSearchQuery does not store the new value in the state, the field keeps showing the old
    // query and keystrokes seem to vanish.
    OutlinedTextField(
        value = searchQuery,
        onValueChange = viewModel::setSearchQuery,
        modifier = Modifier.fillMaxWidth(),
        placeholder = {
            Text(
                text = stringResource(id = R.string.games_tab_search_placeholder),
                color = colors.textMuted
            )
        },
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colors.textPrimary,
            unfocusedTextColor = colors.textPrimary,
            focusedContainerColor = colors.cardBackgroundLight,
            unfocusedContainerColor = colors.cardBackgroundLight,
            cursorColor = colors.goldAccent,
            focusedBorderColor = colors.goldAccent,
            unfocusedBorderColor = colors.textMuted.copy(alpha = 0.35f),
            focusedPlaceholderColor = colors.textMuted,
            unfocusedPlaceholderColor = colors.textMuted
        )
    )
}
