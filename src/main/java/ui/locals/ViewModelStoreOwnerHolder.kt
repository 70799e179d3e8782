package ui.locals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

internal object ViewModelStoreOwnerHolder {
    /**
     * The default is null through NullProvider, which lets getCurrent reach its view-tree fallback
     * when no ancestor provides an owner.
     */
    private val LocalViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> =
        compositionLocalOf(defaultFactory = NullProvider)

    // Falls back to the owner attached to the current view tree when none is provided.
    @Composable
    fun getCurrent(): ViewModelStoreOwner? = LocalViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
}
