/*
 * Supplies the content of a login button as a composable lambda object for a RowScope slot. While
 * the observed login state reports loading, it shows a small spinner in the button's content
 * color. Otherwise it shows the bold "get code" label.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R

internal class LoginButtonContent(
    private val contentColor: Color,
    private val uiState: State<LoginUiState>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: androidx.compose.foundation.layout.RowScope) {
        // Reading uiState.value inside invoke subscribes this composition to the State, so a
        // change to isLoading recomposes the button content without the caller creating a new
        // object.
        if (this.uiState.value.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = this.contentColor,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                stringResource(R.string.login_get_code),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
