/*
 * Builds the red disable button for the two-factor screen: clicks go to an ActionLambda that holds
 * the dialog state and view model, and the label comes from the shared
 * TwoFactorComposables.content1.
 */
package feature.more

import app.ui.actions.ActionLambda
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.soldedor.android.feature.more.TwoFactorViewModel
import theme.CasinoColors

// Button that disables two-factor authentication.
internal class TwoFactorButtonContent(
    private val theme: CasinoColors,
    private val dialogState: MutableState<TwoFactorDialog>,
    private val viewModel: TwoFactorViewModel,
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = ActionLambda(15, dialogState, viewModel),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = theme.dangerRed),
            content = TwoFactorComposables.content1,
        )
    }
}
