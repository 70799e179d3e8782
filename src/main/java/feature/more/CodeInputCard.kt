/*
 * A composable that renders a titled, full-width code entry field followed by an optional red
 * helper line, all inside one padded column. The text itself is hoisted: the caller owns value and
 * receives every edit through onValueChange, so nothing is stored here. helperText has two jobs:
 * when it is non-null, the field switches to its error state with a red border, and the same text
 * is shown beneath it.
 */
package feature.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CasinoColors

@Suppress("LongParameterList")
@Composable
internal fun ColumnScope.CodeInputCard(
    colors: CasinoColors,
    title: String,
    helperText: String?,
    value: String,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium),
            color = colors.textMuted
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The large bold monospace style with 8sp letter spacing, centred, gives each digit the
        // same width and spreads the digits apart. KeyboardType.Number only asks for a numeric
        // keyboard and does not filter input such as pasted text, so any checking of length or
        // characters is left to onValueChange.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 8.sp,
                textAlign = TextAlign.Center
            ),
            placeholder = { CodeDigitsText(colors) },
            isError = helperText != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.goldAccent,
                unfocusedTextColor = colors.textOnCard,
                focusedContainerColor = colors.cardBackgroundLight,
                unfocusedContainerColor = colors.cardBackgroundLight,
                cursorColor = colors.goldAccent,
                focusedBorderColor = colors.goldAccent,
                unfocusedBorderColor = colors.borderColor,
                errorBorderColor = colors.dangerRed
            )
        )
        // When helperText is null, both the 8dp spacer and the message are left out, so the column
        // ends directly at the field with no gap.
        if (helperText != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = helperText,
                style = MaterialTheme.typography.bodySmall,
                color = colors.dangerRed
            )
        }
    }
}
