/*
 * Draws a back-arrow icon tinted with the palette's primary text colour, with its accessibility
 * label taken from a string resource.
 */
package app.deposit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class BackIconContent(
    private val colors: CasinoColors,
) {

    @Composable
    operator fun invoke() {
        // The auto-mirrored arrow flips in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.deposit_back),
            tint = colors.textPrimary,
        )
    }
}
