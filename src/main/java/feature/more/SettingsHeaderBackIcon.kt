/*
 * Draws a back-arrow icon tinted with the theme's primary text color, as an object usable wherever
 * a no-argument composable lambda is expected.
 */
package feature.more

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class SettingsHeaderBackIcon(private val colors: CasinoColors) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The auto-mirrored arrow flips in right-to-left layouts, and the localized back string
        // gives accessibility services a description.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.action_back),
            tint = colors.textPrimary,
        )
    }
}
