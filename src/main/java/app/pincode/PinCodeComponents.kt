/*
 * Draws the parts of a PIN entry screen: round indicator dots that show whether a position holds a
 * digit, and a numeric keypad built from one private circular key. The keypad holds no state. Each
 * press goes to the caller, a digit as its one-character string through one callback and deletion
 * through another. The caller therefore owns the entered PIN and decides how many dots appear
 * filled.
 */
package app.pincode

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.soldedor.android.R

@Composable
fun PinCodeDot(filled: Boolean) {
    Surface(
        modifier = Modifier.size(24.dp),
        shape = CircleShape,
        color = if (filled) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        },
        border = if (!filled) BorderStroke(2.dp, MaterialTheme.colorScheme.outline) else null,
    ) {}
}

@Composable
private fun PinCodeKey(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showDeleteIcon: Boolean = false,
) {
    // aspectRatio(1f) comes before padding, so a key given a weighted width becomes a square of
    // that width. The 4dp padding then shrinks the visible circle inside that square.
    Surface(
        onClick = onClick,
        modifier = modifier.aspectRatio(1f).padding(4.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // When showDeleteIcon is true, the label is ignored and only the back-arrow icon is
            // shown, with a localized content description.
            if (showDeleteIcon) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = stringResource(R.string.pin_code_delete),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                Text(
                    text = label,
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Composable
fun PinCodeKeyboard(
    onDigitClick: (String) -> Unit,
    onDeleteClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        listOf(
            listOf("1", "2", "3"),
            listOf("4", "5", "6"),
            listOf("7", "8", "9"),
        ).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Every key in a row has weight 1f and there are 16dp gaps, so the three keys
                // share the row width equally.
                row.forEach { digit ->
                    PinCodeKey(
                        label = digit,
                        onClick = { onDigitClick(digit) },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The weighted spacer fills the first column, which keeps 0 under 8 and the delete key
            // under 9.
            Spacer(modifier = Modifier.weight(1f))
            PinCodeKey(
                label = "0",
                onClick = { onDigitClick("0") },
                modifier = Modifier.weight(1f),
            )
            // The label is empty because the icon takes its place.
            PinCodeKey(
                label = "",
                onClick = onDeleteClick,
                modifier = Modifier.weight(1f),
                showDeleteIcon = true,
            )
        }
    }
}
