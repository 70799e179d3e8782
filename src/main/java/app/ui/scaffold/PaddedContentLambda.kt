/*
 * Wraps a padding-taking composable in a class and forwards the padding to it unchanged on each
 * composition.
 */
package app.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class PaddedContentLambda(
    private val content: @Composable (PaddingValues) -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) { content(padding) }
}
