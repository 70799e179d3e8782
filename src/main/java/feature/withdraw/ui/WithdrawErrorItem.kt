/*
 * Shows the withdraw state's current error message in an ErrorCard.
 */
package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import theme.CasinoColors

@Composable
fun LazyItemScope.WithdrawErrorItem(colors: CasinoColors, uiState: State<WithdrawUiState>) {
    // errorMessage must be non-null when this runs, since the !! throws NullPointerException
    // otherwise.
    ErrorCard(uiState.value.errorMessage!!, colors)
}
