/*
 * Holds the arguments of one showOtherPlayersWinsVertical call so that Compose can repeat the same
 * call with a new Composer when that scope has to be drawn again.
 */
package crash.ui

import android.media.MediaPlayer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import app.model.Currency
import theme.CasinoColors

// Restarts the wins list composition with the captured arguments.
class CrashContentLambda3(
    private val items: List<Any>,
    private val details: Currency,
    private val colors: CasinoColors,
    private val soundOn: Boolean,
    private val player: MediaPlayer,
    private val flags: Int,
    private val flags2: Int,
    private val caseIndex: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Every caseIndex value leads to the same call with the same arguments.
        when (caseIndex) {
            // The lowest bit of flags is set before updateChangedFlags gets it; for example flags
            // 6 becomes 7. flags2 is passed on unchanged.
            0 -> showOtherPlayersWinsVertical(
                items,
                details,
                colors,
                soundOn,
                player,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                flags2
            )

            else -> showOtherPlayersWinsVertical(
                items,
                details,
                colors,
                soundOn,
                player,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                flags2
            )
        }
    }
}
