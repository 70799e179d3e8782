package feature.more

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.more.SecurityViewModel
import theme.CasinoColors

/**
 * Passes the State holder itself to onSecurityAction, not a value read when built.
 */
private fun SecurityActionButton(
    viewModel: SecurityViewModel,
    state: State<*>,
    colors: CasinoColors
): @Composable () -> Unit = {
    TextButton(onClick = { onSecurityAction(viewModel, state) }) {
        SecurityActionLabel(colors)
    }
}
