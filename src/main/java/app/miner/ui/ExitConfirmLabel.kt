/*
 * Supplies button text: a RowScope composable showing the localized miner_exit_confirm string,
 * callable only inside a row's content.
 */
package app.miner.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R

@Suppress("FunctionName")
internal object ExitConfirmLabel {
    @Composable
    fun RowScope.Label() {
        Text(stringResource(R.string.miner_exit_confirm))
    }
}
