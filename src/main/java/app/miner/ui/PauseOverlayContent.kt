/*
 * Draws a centered pause panel with a pause glyph, a title and a resume button. It is a private
 * class holding the theme colors and a resume callback. Callers draw it by invoking it from within
 * a ColumnScope. The class keeps no paused state of its own.
 */
package app.miner.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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

@Suppress("LongMethod", "FunctionName")
private class PauseOverlayContent(
    private val colors: CasinoColors,
    private val onResume: () -> Unit,
) {
    /**
     * It is an operator extension on ColumnScope, so a caller must already be inside a Column to
     * invoke it. The body ignores that receiver and lays out its own padded Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier =
                Modifier
                    .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "⏸️",
                fontSize = 64.sp,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.miner_pause_title),
                color = colors.textPrimary,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Pressing the button calls onResume directly. Hiding the overlay is left to whatever
            // state the caller changes in that callback.
            Button(
                onClick = onResume,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = colors.goldAccent,
                    ),
            ) {
                Text(stringResource(R.string.miner_resume))
            }
        }
    }
}
