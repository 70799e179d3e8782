/*
 * Renders a string supplied at construction as row-scoped content through the ComposableLambda
 * base, just as ReadyToInstallButtonLabel does.
 */
package forceupdate.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class RequiredContentButtonLabel(private val text: String) : ComposableLambda<RowScope>() {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = text)
    }
}
