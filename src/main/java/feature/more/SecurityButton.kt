package feature.more

import com.soldedor.android.feature.more.SecurityViewModel
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
private fun SecurityButton(
    viewModel: SecurityViewModel,
    colors: CasinoColors,
) {
    // A tap goes to the view model's logout click handler.
    TextButton(onClick = viewModel::handleLogoutClick) {
        SecurityScreenCloseLabel(colors)
    }
}
