/*
 * Replays a stored button composable call, taking a Composer and flags the way a Compose restart
 * lambda does, so the same arguments can be sent again.
 */
package crash.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import feature.more.showProfileHeader
import slots.showAutoSpinButton
import theme.CasinoColors

/**
 * Recomposition entry that re-invokes one of three button composables, chosen by [kind],
 * with the captured arguments and change flags.
 */
internal class DispatchingComposable(
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
    private val modifier: Modifier,
    private val colors: CasinoColors,
    private val content: Function0<Unit>,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {

    /**
     * This constructor always sets kind to 2, so instances built through it always reach the else
     * branch and call showAutoSpinButton.
     */
    constructor(
        enabled: Boolean,
        content: Function0<Unit>,
        colors: CasinoColors,
        modifier: Modifier,
        changed: Int,
        defaults: Int,
    ) : this(changed, defaults, 2, modifier, colors, content, enabled)

    /**
     * The flags argument is not forwarded; every branch instead passes the stored changed value
     * with its lowest bit set through updateChangedFlags (changed 6 becomes 7), along with the
     * stored defaults.
     */
    override operator fun invoke(composer: Composer, flags: Int) {
        // A kind of 0 or 1 picks the first two branches, and any other value, negatives included,
        // goes to showAutoSpinButton.
        when (kind) {
            0 -> showPlaceBetButton(
                content,
                enabled,
                colors,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaults,
            )

            1 -> showProfileHeader(
                content,
                enabled,
                colors,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaults,
            )

            else -> showAutoSpinButton(
                content,
                enabled,
                colors,
                modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaults,
            )
        }
    }
}
