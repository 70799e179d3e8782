/*
 * Holds a reusable composable lambda that shows the localized two-factor disable dialog title in
 * bold, created once as a top-level value.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R

internal val DisableTwoFactorDialogTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.two_factor_disable_dialog_title),
        fontWeight = FontWeight.Bold
    )
}
