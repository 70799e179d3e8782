package forceupdate.ui

import androidx.compose.runtime.Composable

/** Base of the overlay's button labels: composable content drawn in a scope (a button's row). */
internal abstract class ComposableLambda<T> {
    @Composable
    abstract operator fun invoke(scope: T)
}
