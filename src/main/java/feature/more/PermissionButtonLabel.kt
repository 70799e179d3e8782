/*
 * A private composable, callable only inside a Row, that shows the bold localised label for the QR
 * login permission button.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R

@Composable
private fun RowScope.PermissionButtonLabel() {
    Text(
        text = stringResource(R.string.qr_login_permission_button),
        fontWeight = FontWeight.Bold
    )
}
