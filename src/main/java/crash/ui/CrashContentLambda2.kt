/*
 * Holds a level, colors and modifier and, when invoked in composition, passes them to
 * showMilestoneEffect.
 */
package crash.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.CasinoColors

class CrashContentLambda2(
    private val level: Int,
    private val state: CasinoColors,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() = showMilestoneEffect(level = level, colors = state, modifier = modifier)
}
