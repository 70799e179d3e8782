/*
 * Renders nothing inside a RowScope and serves as an empty row-scoped slot.
 */
package app.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object EmptyRowScopeLambda : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) { }
}
