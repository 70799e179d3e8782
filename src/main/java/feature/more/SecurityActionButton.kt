package feature.more

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.more.SecurityViewModel
import theme.CasinoColors

/**
 * Passes the State holder itself to onSecurityAction, not a value read when built.
 */
internal fun SecurityActionButton(
    viewModel: SecurityViewModel,
    state: State<*>,
    colors: CasinoColors
): @Composable () -> Unit = {
    TextButton(onClick = { onSecurityAction(viewModel, state) }) {
        with(SecurityDeleteButtonContent(colors)) { invoke() }
    }
}

/** Deletes the session awaiting confirmation, read from the state at the time of the click. */
private fun onSecurityAction(viewModel: SecurityViewModel, state: State<*>) {
    (state.value as SecurityUiState).confirmSessionId?.let(viewModel::deleteSession)
}
