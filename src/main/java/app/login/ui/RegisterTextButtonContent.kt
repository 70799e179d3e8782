/*
 * Fills a row-scoped slot, such as a button's content, with the localized register label in bold,
 * tinted with the accentColor the caller passes in directly rather than reading it from a theme
 * object.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R

class RegisterTextButtonContent(private val accentColor: Color) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = stringResource(R.string.login_register),
            color = accentColor,
            fontWeight = FontWeight.Bold
        )
    }
}
