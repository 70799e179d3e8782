/*
 * Draws the back-arrow icon, setting its tint to 50% alpha while disabled.
 */
package crash.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun BackArrowIconContent(
    enabled: Boolean,
    colors: CasinoColors
) {
    // The AutoMirrored vector flips in right-to-left layouts, and the description comes from the
    // crash_back string resource.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.crash_back),
        tint = if (enabled) colors.textPrimary else colors.textPrimary.copy(alpha = 0.5f)
    )
}
