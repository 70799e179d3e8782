/*
 * Feeds one lazy-list item into showBulkLogoutCard. It builds a SecurityActionHandler for the
 * given view model with actionKind 2 and disables the card while the state reports isLoading.
 */
package feature.more

import com.soldedor.android.feature.more.SecurityViewModel
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Suppress("LongParameterList")
@Composable
internal fun LazyItemScope.SecurityItemContent(
    viewModel: SecurityViewModel,
    uiState: State<SecurityUiState>
) { showBulkLogoutCard(SecurityActionHandler(viewModel = viewModel, actionKind = 2), disabled = uiState.value.isLoading) }
