/*
 * Draws a back-arrow icon tinted with the palette's primary text colour, its accessibility
 * description taken from the dice_back string resource.
 */
package app.dice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun BackIconContent(colors: CasinoColors) {
    Icon(Icons.Default.ArrowBack, stringResource(R.string.dice_back), tint = colors.textPrimary)
}
