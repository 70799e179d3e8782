/*
 * Holds a reusable composable lambda that shows the localized two-factor disable message centered;
 * as a top-level value it is created once.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.soldedor.android.R

internal val DisableTwoFactorDialogMessage: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.two_factor_disable_dialog_message),
        textAlign = TextAlign.Center
    )
}
