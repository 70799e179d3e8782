/*
 * Shows a fixed string, given at construction, as row-scoped button content through the shared
 * ComposableLambda base.
 */
package forceupdate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ReadyToInstallButtonLabel(private val text: String) : ComposableLambda<RowScope>() {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text)
    }
}
