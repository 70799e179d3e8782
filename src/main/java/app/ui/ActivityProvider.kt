/*
 * Resolves the ComponentActivityHolder for the current composition. An explicitly provided
 * LocalActivity value wins; otherwise the Context wrapper chain is searched.
 */
package app.ui

import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import result.ComponentActivityHolder

object ActivityProvider {
    /**
     * The default factory is NULL_PROVIDER, so reading LocalActivity with nothing provided yields
     * null rather than failing.
     */
    @JvmField
    val LocalActivity: ProvidableCompositionLocal<ComponentActivityHolder?> =
        compositionLocalOf(defaultFactory = UuidProvider.NULL_PROVIDER as () -> ComponentActivityHolder?)

    // Falls back to the nearest holder among the wrapped contexts.
    val current: ComponentActivityHolder? @Composable get() = LocalActivity.current ?: LocalContext.current.let { ctx -> var c = ctx;while (c is ContextWrapper) { if (c is ComponentActivityHolder) return@let c;c = c.baseContext };null }
}
