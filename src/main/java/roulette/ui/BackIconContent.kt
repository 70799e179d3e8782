/*
 * Draws the back-arrow icon with a localized content description, tinted with the theme's primary
 * text colour; calling the instance runs it as a composable.
 */
package roulette.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

internal class BackIconContent(
    private val colors: CasinoColors
)
{
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = stringResource(R.string.roulette_back),
            tint = colors.textPrimary
        )
    }
}
