/*
 * Holds the arguments of a composable call and replays that call when invoked with a Composer,
 * once for the crash top bar and once for a selectable item. Each invoke ignores its force
 * argument and passes the captured values on unchanged.
 */
package crash.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import app.model.Currency
import feature.more.showSelectableItem
import theme.CasinoColors
import java.math.BigDecimal

class ComposableLambda2(
    private val amount: BigDecimal,
    private val currency: Currency,
    private val onBack: () -> Unit,
    private val isDark: Boolean,
    private val colors: CasinoColors,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // Bit 0 is ORed into changed before updateChangedFlags adjusts it, while changed1 goes
        // through untouched.
        showCrashTopBar(
            amount,
            currency,
            onBack,
            isDark,
            colors,
            composer,
            updateChangedFlags(changed or 0x1),
            changed1,
        )
    }
}

class ComposableLambda4(
    private val title: String,
    private val subtitle: String,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val colors: Color,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // The flags are handled the same way as in ComposableLambda2.
        showSelectableItem(title, subtitle, selected, onClick, colors, composer, updateChangedFlags(changed or 0x1), changed1)
    }
}
