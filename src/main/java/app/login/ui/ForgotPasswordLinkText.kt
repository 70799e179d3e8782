/*
 * Renders the localized forgot-password label as a Text inside a RowScope, such as a button's
 * content slot.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

internal class ForgotPasswordLinkText(
    private val color: Color,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The label colour is the given colour with its alpha replaced by 0.8, not multiplied by
        // it.
        Text(
            text = stringResource(R.string.login_forgot_password),
            color = color.copy(alpha = 0.8f),
        )
    }
}
