/*
 * Navigation slot that shows a back-arrow button only when it is given a click handler.
 */
package app.ui.scaffold

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class TopBarNavigationIconLambda(
    private val onClick: (() -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With a null handler, nothing is drawn.
        if (onClick != null) {
            IconButton(onClick = onClick, content = { BackArrowIconLambda() })
        }
    }
}
