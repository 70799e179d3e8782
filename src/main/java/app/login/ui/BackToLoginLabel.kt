/*
 * Renders the bold 16sp "back to login" text from string resources. The RowScope receiver means it
 * can only be placed inside a Row, such as a button's content.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.soldedor.android.R

@Composable
internal fun RowScope.BackToLoginLabel() {
    Text(
        text = stringResource(R.string.forgot_password_back_to_login),
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
    )
}
