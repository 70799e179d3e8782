package app.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * All slot values are fixed at construction and read on every composition.
 */
class ScaffoldTopBarLambda(
    private val topBar: (@Composable () -> Unit)?,
    private val title: String?,
    private val onBack: (() -> Unit)?,
    private val actions: @Composable RowScope.() -> Unit,
    private val color: Color,
) : @Composable () -> Unit {
    // A custom top bar wins; otherwise a title produces a ScreenTopBar; otherwise nothing is shown.
    @Composable
    override fun invoke() {
        // onBack, actions and color only reach the generated ScreenTopBar; a custom topBar never
        // receives them.
        if (topBar != null) topBar()
        else if (title != null) {
            ScreenTopBar(
                title = title,
                onBack = onBack,
                actions = actions,
                color = color,
            )
        }
    }
}
