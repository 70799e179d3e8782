/*
 * Emits the label string stored at construction as one Text; invoke accepts a RowScope but does
 * not use it.
 */
package forceupdate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable lambda for showDownloadError
internal class OutlinedButtonLabel(private val label: String) : ComposableLambda<RowScope>() {
    @Composable
    override operator fun invoke(scope: RowScope) {
        Text(label)
    }
}
