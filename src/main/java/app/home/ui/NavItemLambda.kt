/*
 * Routes one shared argument list to either NavItem or the slot reels. It casts the untyped
 * parameters to the types the chosen composable expects.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.model.SlotSpinResult
import slots.SlotMachine as SlotReels
import theme.CasinoColors

// Variant 0 redraws a NavItem; any other variant redraws the slot reels
// from three lists, the spin result and a flag.
@Suppress("UNCHECKED_CAST")
@Composable
fun NavItemLambda(
    variant: Int,
    iconOrFirstList: Any,
    selectedIconOrSecondList: Any,
    labelOrThirdList: Any,
    isActive: Boolean,
    onClickOrResult: Any,
    theme: CasinoColors
) {
    when (variant) {
        0 -> {
            // isActive goes in fourth position here, but fifth to the reels, after the spin
            // result.
            NavItem(
                iconOrFirstList as ImageVector,
                selectedIconOrSecondList as ImageVector,
                labelOrThirdList as String,
                isActive,
                onClickOrResult as () -> Unit,
                theme,
            )
        }

        else -> {
            // The casts to List<Nothing> are unchecked because of erasure. A non-list argument
            // fails at once, but a wrong element type fails only when an element is read.
            SlotReels(
                iconOrFirstList as List<Nothing>,
                selectedIconOrSecondList as List<Nothing>,
                labelOrThirdList as List<Nothing>,
                onClickOrResult as SlotSpinResult,
                isActive,
                theme,
            )
        }
    }
}
