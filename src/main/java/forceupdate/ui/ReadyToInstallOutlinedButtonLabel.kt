package forceupdate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.download.ReadyToInstall

/**
 * Row content for an outlined button whose text follows the dismiss label of the content's
 * priority.
 */
class ReadyToInstallOutlinedButtonLabel(private val content: ReadyToInstall) :
    @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(content.priority.getDismissButtonLabel())
    }
}
