/*
 * Labels a button with the dismiss text from the OpenSettingsState's priority, fetched on each
 * composition rather than captured when constructed.
 */
package forceupdate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.download.OpenSettingsState

internal class RequiredContentOutlinedButtonLabel(private val content: OpenSettingsState) :
    ComposableLambda<RowScope>() {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = content.priority.getDismissButtonLabel())
    }
}
