/*
 * Draws the back-arrow icon with a localized content description, tinted with the theme's primary
 * text colour so it follows the current casino palette.
 */
package slots

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun BackIconComposable(theme: CasinoColors) {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = stringResource(R.string.slots_back),
        tint = theme.textPrimary,
    )
}
