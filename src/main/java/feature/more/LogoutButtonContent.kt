/*
 * A private composable that draws the content of a logout button. It is a single centred row
 * holding an exit icon and the localised logout label, both tinted with the danger red from the
 * passed CasinoColors palette. The ColumnScope receiver means it can only be called from inside a
 * Column. It only draws and takes no click handler, so the surrounding button has to supply that.
 */
package feature.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun ColumnScope.LogoutButtonContent(colors: CasinoColors) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The contentDescription is null because the logout text right beside the icon already
        // names the action, so screen readers announce only the text. The AutoMirrored icon flips
        // its arrow for right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ExitToApp,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = colors.dangerRed
        )
        // The 10dp gap sits between the 22dp icon and the label, and the row centres the pair as
        // one group.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.more_logout),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold
            ),
            color = colors.dangerRed
        )
    }
}
