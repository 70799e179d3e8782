/*
 * Stateless singleton that draws the bold two-factor disable label; because invoke has a RowScope
 * receiver, it can be passed directly as a Button's content.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R

// Label of the two-factor disable button.
internal object DepositUiState {
    @Composable
    operator fun RowScope.invoke() {
        Text(stringResource(R.string.two_factor_disable), fontWeight = FontWeight.Bold)
    }
}
