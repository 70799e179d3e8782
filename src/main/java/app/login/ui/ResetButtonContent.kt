/*
 * Supplies the face of the reset button: while isLoading it shows a 24 dp spinner with a 2 dp
 * stroke, and otherwise the bold 16 sp reset label. The spinner is drawn in cardBackground, the
 * color LoginFormCardContent also uses as the button's content color. The label sets no color, so
 * it takes the content color the enclosing Button provides.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

class ResetButtonContent(
    private val isLoading: Boolean,
    private val style: CasinoColors
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = style.cardBackground,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(R.string.forgot_password_reset_button),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
