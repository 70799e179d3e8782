/*
 * Draws the back arrow in the palette's primary text colour. The auto-mirrored icon flips
 * direction in right-to-left layouts.
 */
package app.balance

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class HeaderBackIcon(private val colors: CasinoColors) {
    @Composable
    operator fun invoke() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.balance_back), tint = colors.textPrimary)
}
