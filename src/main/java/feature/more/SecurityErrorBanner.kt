/*
 * Shows the current security error in an error card whose click goes to a SecurityActionHandler
 * built with the view model and 3; a null error reads "Unknown error".
 */
package feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.more.SecurityViewModel

class SecurityErrorBanner(
    private val errorState: State<SecurityUiState>,
    private val viewModel: SecurityViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val handle: SecurityActionHandler = SecurityActionHandler(viewModel, 3)
        showErrorCard(
            message = errorState.value.error ?: "Unknown error",
            onClick = handle
        )
    }
}
