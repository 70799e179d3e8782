/*
 * Dispatches on an integer kind to one of three composables, casting the untyped primary and
 * secondary arguments to whatever that branch expects.
 */
package app.miner.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.ConnectionState
import theme.CasinoColors

@Composable
fun ComposableSwitchLambda(kind: Int, amount: Long, count: Int, primary: Any, secondary: Any) {
        when (kind) {
                    // Kind 0 needs a SpeedRating and CasinoColors, and is the only branch using
                    // count.
                    0 -> showTapEffect(amount, primary as SpeedRating, count, secondary as CasinoColors)
                    // Kind 1 needs a ConnectionState and a Modifier; any other kind needs two
                    // strings.
                    1 -> showConnectionRow(primary as ConnectionState, amount, secondary as Modifier)
                    else -> showWalletDetailRow(primary as String, secondary as String, amount)
                }
    }
