/*
 * Fills a row with the label of a two-factor disable action. While the state reports disabling it
 * shows a small progress spinner. Otherwise it shows the bold disable text.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

internal class DisableSectionContent2(

    private val state: TwoFactorUiState,

    private val colors: CasinoColors

) {

    @Composable

    operator fun invoke(button: RowScope) {

        // The branch reads isDisabling from the state object passed in at construction. Only one
        // of the spinner or the text is drawn at a time.
        if (state.isDisabling) {

            // A 24 dp spinner with a 2 dp stroke keeps the row about as tall as the 16 sp label it
            // replaces. It uses textOnCard rather than an accent color.
            CircularProgressIndicator(

                modifier = Modifier.size(24.dp),

                color = colors.textOnCard,

                strokeWidth = 2.dp

            )

        } else {

            Text(

                text = stringResource(R.string.two_factor_disable),

                fontSize = 16.sp,

                fontWeight = FontWeight.Bold

            )

        }

    }

}
