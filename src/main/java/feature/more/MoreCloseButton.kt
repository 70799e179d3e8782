/*
 * Shows a gold text button with the localized close label. Its click handler is a ResetStateAction
 * built from the view model with kind 0.
 */
package feature.more

import com.soldedor.android.feature.more.MoreViewModel
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Private, so only code in this file can create it.
 */
private class MoreCloseButton(private val viewModel: MoreViewModel, private val colors: CasinoColors) {

    @Composable

    operator fun invoke() {

        TextButton(

            onClick = ResetStateAction(viewModel, 0),

            content = {

                Text(

                    text = stringResource(R.string.action_close),

                    color = this@MoreCloseButton.colors.goldAccent

                )

            }

        )

    }

}
