/*
 * Packs the arguments of one of three composables (an action button, a stat card or the wallet top
 * bar) into shared untyped fields, and draws the chosen one when composed. Each public constructor
 * fixes the kind and maps its parameters onto the fields. invoke casts the fields back in the
 * matching order, so a constructor and its invoke branch must change together.
 */
package blackjack.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.miner.ui.StatCard as showStatCard
import app.wallet.ui.WalletTopBar as showWalletTopBar
import theme.CasinoColors

class StatefulComposeLambda : @Composable () -> Unit {
    /**
     * 0 means an action button, 1 a stat card, and anything else the wallet top bar. It is set
     * only through the public constructors, since the full constructor is private.
     */
    val kind: Int
    val secondaryArg: Any?
    val primaryArg: Any?
    val colors: CasinoColors
    val enabled: Boolean
    val flag: Boolean
    /**
     * Holds a Modifier for kinds 0 and 2 but the third string for kind 1, which is why it is typed
     * Any?.
     */
    val modifier: Any?

    private constructor(
        kind: Int,
        secondaryArg: Any?,
        primaryArg: Any?,
        colors: CasinoColors,
        enabled: Boolean,
        flag: Boolean,
        modifier: Any?,
    ) {
        this.kind = kind
        this.secondaryArg = secondaryArg
        this.primaryArg = primaryArg
        this.colors = colors
        this.enabled = enabled
        this.flag = flag
        this.modifier = modifier
    }

    constructor(
        text: String,
        selected: Boolean,
        onClick: () -> Unit,
        colors: CasinoColors,
        modifier: Modifier,
        pressed: Boolean,
    ) : this(0, text, onClick, colors, selected, pressed, modifier)

    constructor(
        s: String,
        s1: String,
        s2: String,
        colors: CasinoColors,
        enabled: Boolean,
        flag: Boolean,
    ) : this(1, s, s1, colors, enabled, flag, s2)

    constructor(
        primary: () -> Unit,
        enabled: Boolean,
        secondary: () -> Unit,
        flag: Boolean,
        colors: CasinoColors,
        modifier: Modifier,
    ) : this(2, secondary, primary, colors, enabled, flag, modifier)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> ActionButton(
                secondaryArg as String,
                enabled,
                primaryArg as () -> Unit,
                colors,
                modifier as Modifier,
                flag
            )
            // Hands secondaryArg, primaryArg and modifier back as s, s1 and s2, matching the kind
            // 1 constructor.
            1 -> showStatCard(
                secondaryArg as String,
                primaryArg as String,
                modifier as String,
                colors,
                enabled,
                flag
            )
            else -> showWalletTopBar(
                primaryArg as () -> Unit,
                enabled,
                secondaryArg as () -> Unit,
                flag,
                colors,
                modifier as Modifier
            )
        }
    }
}
