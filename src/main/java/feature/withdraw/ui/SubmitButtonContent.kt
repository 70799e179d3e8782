/*
 * Chooses the content of the withdraw submit button: while loading, a small spinner takes the
 * place of the label; otherwise the bold, localized withdraw text is shown.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Submit button content - either loading spinner or the withdraw button label.
 */
@Composable
private fun RowScope.SubmitButtonContent(
    loading: Boolean,
    colors: CasinoColors,
) {
    if (loading) {
        // 24 dp with a 2 dp stroke keeps the spinner close to the height of the label it replaces,
        // drawn in the card background colour.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = colors.cardBackground,
            strokeWidth = 2.dp
        )
    } else {
        // No explicit colour is set, so the label takes the content colour provided by the
        // enclosing button.
        Text(
            text = stringResource(R.string.withdraw_button),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
    }
}
