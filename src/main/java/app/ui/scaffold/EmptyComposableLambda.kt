/*
 * Shared no-op composable slot that renders nothing and can be reused as a default.
 */
package app.ui.scaffold

import androidx.compose.runtime.Composable

object EmptyComposableLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() { }
}
