/*
 * Shows the dice target hint string as text in the theme's secondary text colour.
 */
package app.dice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun TargetHintText(style: CasinoColors) {
    Text(
        text = stringResource(R.string.dice_target_hint),
        color = style.textSecondary
    )
}
