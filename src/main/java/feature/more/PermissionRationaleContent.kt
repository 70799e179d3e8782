/*
 * Explains why camera access is needed and offers a way to settings: a centered column stacks a
 * circular camera icon, the message from resources and a gold button. The composable only reports
 * the tap through onOpenSettings; opening settings is left to the caller.
 */
package feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun PermissionRationaleContent(
    colors: CasinoColors,
    onOpenSettings: () -> Unit,
) {
    // The 24dp padding keeps the content off the edges of whatever container hosts it.
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Camera icon
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(colors.goldAccent.copy(alpha = 0.2f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The emoji sits on a 64dp circle of the gold accent at 20% opacity.
            Text("📷", fontSize = 32.sp)
        }

        // The 16dp and 20dp spacers separate icon, message and button.
        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.qr_login_permission_message),
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        Spacer(Modifier.height(20.dp))

        // Container is the gold accent and content uses the card background color, so the label
        // reads as the card color on gold.
        Button(
            onClick = onOpenSettings,
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.goldAccent,
                contentColor = colors.cardBackground,
            ),
            shape = RoundedCornerShape(12.dp),
        ) {
            Text(
                stringResource(R.string.qr_login_open_settings),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
