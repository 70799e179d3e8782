/*
 * Row content for the place-order button: a small spinner while loading is true, otherwise the
 * submit label from string resources.
 */
package trading

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R

internal class PlaceOrderButtonLabel(
    private val loading: Boolean,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        if (loading) {
            // The spinner uses the onPrimary colour so it shows on the filled button's primary
            // background, sized 22 dp with a 2 dp stroke.
            CircularProgressIndicator(
                modifier = Modifier.width(22.dp).height(22.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp,
            )
        } else {
            Text(stringResource(R.string.trading_submit))
        }
    }
}
