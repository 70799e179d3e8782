/*
 * Back-arrow icon for a profile back button, tinted with colors.textPrimary.
 */
package feature.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun ProfileBackButtonContent(colors: CasinoColors) {
    // The auto-mirrored arrow flips in right-to-left layouts, and the action_back string gives
    // screen readers its label.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
        tint = colors.textPrimary
    )
}
