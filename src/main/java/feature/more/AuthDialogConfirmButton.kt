/*
 * Shows a text button with the localized close label in bold gold accent. Pressing it calls the
 * onClick lambda given at construction.
 */
package feature.more

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

/**
 * The theme colors and the callback are captured once, so each invoke() call rebuilds the same
 * button without taking any arguments.
 */
internal class AuthDialogConfirmButton(private val colors: CasinoColors, private val onClick: () -> Unit) {

    @Composable

    operator fun invoke() {

        TextButton(

            onClick = this@AuthDialogConfirmButton.onClick,

            content = {

                Text(

                    text = stringResource(R.string.action_close),

                    color = this@AuthDialogConfirmButton.colors.goldAccent,

                    fontWeight = FontWeight.Bold

                )

            }

        )

    }

}
