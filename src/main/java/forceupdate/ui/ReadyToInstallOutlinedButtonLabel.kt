/*
 * Labels an outlined button with the dismiss text from the ReadyToInstall state's priority,
 * fetched on each composition rather than stored.
 */
package forceupdate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.download.ReadyToInstall

internal class ReadyToInstallOutlinedButtonLabel(private val content: ReadyToInstall) :
    ComposableLambda<RowScope>() {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(content.priority.getDismissButtonLabel())
    }
}
