/*
 * Draws a text button labelled by GamesUiState built from the palette. Its click is an
 * ActionLambda carrying action code 10, the view model and the shared boolean state.
 */
package feature.more

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.actions.ActionLambda
import com.soldedor.android.feature.more.MoreViewModel
import theme.CasinoColors

class MoreScreenContent(
    private val viewModel: MoreViewModel,
    private val state: MutableState<Boolean>,
    private val colors: CasinoColors
) {

    @Composable
    operator fun invoke() {
        TextButton(onClick = ActionLambda(10, viewModel, state)) {
            with(GamesUiState(colors)) { invoke() }
        }
    }
}
