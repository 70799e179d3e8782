/*
 * Draws the themed back arrow for the security header, with a localized content description so
 * screen readers can announce it.
 */
package feature.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

// Back arrow icon of the security header.
internal class SecurityBackIcon(
    private val theme: CasinoColors,
) {
    @Composable
    operator fun invoke() {
        // The auto-mirrored vector flips in right-to-left layouts, so the arrow points the right
        // way for back.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.action_back),
            tint = theme.textPrimary,
        )
    }
}
