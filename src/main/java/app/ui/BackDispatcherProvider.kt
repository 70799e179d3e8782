/*
 * Finds the OnBackPressedDispatcherOwner for the current composition, trying sources in a fixed
 * order. A provided LocalBackDispatcherOwner comes first, then the first non-null value mapped
 * from a view sequence seeded with LocalView.current, then the Context wrapper chain. Null results
 * only when all three find nothing.
 */
package app.ui

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object BackDispatcherProvider {
    /**
     * EMPTY_PROVIDER is UuidProvider case 2, which falls into its null branch, so the unprovided
     * default is null.
     */
    @JvmField
    val LocalBackDispatcherOwner: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
        compositionLocalOf(defaultFactory = UuidProvider.EMPTY_PROVIDER as () -> OnBackPressedDispatcherOwner?)

    // Looks up the view tree first, then the wrapped contexts.
    val current: OnBackPressedDispatcherOwner?
        @Composable
        get() = LocalBackDispatcherOwner.current ?: generateSequence(LocalView.current, androidx.activity.l0_2.f as (View) -> View?).mapNotNull(androidx.activity.l0_2.j as (View) -> Any?).firstOrNull() as OnBackPressedDispatcherOwner? ?: run { var ctx: Context? = LocalContext.current; while (ctx is ContextWrapper) { if (ctx is OnBackPressedDispatcherOwner) return@run ctx; ctx = ctx.baseContext }; null }
}
