/*
 * Captures every ScreenScaffold argument in fields and replays them as one call when invoked. This
 * lets a full scaffold be passed around as a parameterless composable.
 */
package app.ui.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ScreenScaffoldCall(
    private val title: String?,
    private val onBack: (() -> Unit)?,
    private val actions: @Composable RowScope.() -> Unit,
    private val topBar: (@Composable () -> Unit)?,
    private val containerColor: Color,
    private val contentColor: Color,
    private val bottomBar: @Composable () -> Unit,
    private val content: @Composable (PaddingValues) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each argument is passed by name to its matching parameter. The nullable title, onBack
        // and topBar therefore reach ScreenScaffold unchanged, including when they are null.
        ScreenScaffold(
            title = title,
            onBack = onBack,
            actions = actions,
            topBar = topBar,
            containerColor = containerColor,
            contentColor = contentColor,
            bottomBar = bottomBar,
            content = content,
        )
    }
}
