/*
 * Lays out the body of the save-address dialog in one column. A fixed message comes first, then an
 * editable address field, then a caption the caller supplies. The field is controlled: it shows
 * address and reports each edit through onAddressChange. The caller must pass the new value back,
 * or typing won't appear.
 */
package feature.withdraw.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun SaveAddressDialogContent(
    colors: CasinoColors,
    caption: String,
    address: String,
    onAddressChange: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        // The message always comes from the resource; only the caption below changes with the
        // caller.
        Text(
            text = stringResource(R.string.withdraw_save_address_message),
            color = colors.textSecondary,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // BasicTextField draws no background or border itself. This box supplies the rounded 8 dp
        // fill, a 1 dp border and 12 dp inner padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.inputFieldBackground, RoundedCornerShape(8.dp))
                .border(1.dp, colors.borderColor, RoundedCornerShape(8.dp))
                .padding(12.dp),
        ) {
            // decorationBox passes the field through unchanged, so there is no placeholder or
            // label. The gold cursor is the only extra styling.
            BasicTextField(
                value = address,
                onValueChange = onAddressChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = colors.textPrimary, fontSize = 14.sp),
                cursorBrush = SolidColor(colors.goldAccent),
                decorationBox = { field -> field() },
            )
        }
        // The 8 dp spacer plus the caption's 4 dp top padding leave a 12 dp gap below the field.
        Spacer(Modifier.height(8.dp))
        Text(
            text = caption,
            color = colors.textMuted,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
