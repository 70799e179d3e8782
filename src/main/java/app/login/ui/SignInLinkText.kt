/*
 * Renders the localized sign-in label as bold text in the theme's gold accent, for use inside a
 * RowScope content slot such as a button's.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

internal class SignInLinkText(
    private val colors: CasinoColors,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.registration_sign_in),
            color = colors.goldAccent,
            fontWeight = FontWeight.Bold,
        )
    }
}
