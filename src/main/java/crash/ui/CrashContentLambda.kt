/*
 * Stores the arguments of one showCountdownDisplay call so Compose can replay it as a (Composer,
 * Int) function.
 */
package crash.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import theme.CasinoColors

// Re-invokes the countdown display when its scope recomposes
private class CrashContentLambda(
    private val count: Int?,
    private val item: CasinoColors,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val index: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int): Unit {
        // Before each replay, the stored flags get their lowest bit set and pass through
        // updateChangedFlags.
        showCountdownDisplay(
            count = count,
            item = item,
            modifier = modifier,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            index = index
        )
    }
}
