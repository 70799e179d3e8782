/*
 * A second, identical no-op RowScope composable that ignores its scope and draws nothing.
 */
package app.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object EmptyRowScopeLambdaTwo : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) { }
}
