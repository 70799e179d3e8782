/*
 * Row content for an open-in-app button: an 18 dp open-in-new icon, an 8 dp gap, then the
 * two_factor_open_in_app string in medium weight.
 */
package feature.more

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R

@Composable
private fun RowScope.OpenInAppButtonContent() {
    // The icon has no content description because the text beside it already labels the button for
    // screen readers.
    Icon(Icons.Default.OpenInNew, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.two_factor_open_in_app), fontWeight = FontWeight.Medium)
}
