/*
 * Supplies a ColumnScope composable lambda that draws one padded row: a 24sp glyph, a 12dp gap,
 * then the localized QR-login instruction in the theme's secondary text colour.
 */
package feature.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.soldedor.android.R
import theme.CasinoColors

/**
 * The ColumnScope receiver means the lambda can only be invoked inside a Column, though this body
 * uses no column-specific modifier.
 */
internal fun QrLoginInstructionContent(colors: CasinoColors): @Composable ColumnScope.() -> Unit =
    {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "\uD83D\uDCF1", fontSize = 24.sp)
            // The fixed gap separates glyph from text, and the row's vertical centring lines both
            // up despite their different heights.
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(R.string.qr_login_instruction),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
