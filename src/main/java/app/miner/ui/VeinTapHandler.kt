/*
 * Passes each vein tap, with its id and position, straight to the view model's tapVein as a
 * function object.
 */
package app.miner.ui

import androidx.compose.ui.geometry.Offset
import com.soldedor.android.feature.miner.MinerViewModel

class VeinTapHandler(private val viewModel: MinerViewModel) : (String, Offset) -> Unit {
    override fun invoke(veinId: String, tapPosition: Offset) {
        viewModel.tapVein(veinId, tapPosition)
    }
}
