/*
 * Runs when its effect leaves composition. Kinds 0 and 1 detach observer from owner's lifecycle
 * and then hand field b of state to b_2.D. Any other kind releases each non-null MediaPlayer among
 * the three slots.
 */
package app.ui.compose

import android.media.MediaPlayer
import androidx.compose.material3.b_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.x_2
import kotlin.jvm.internal.c0_2

/**
 * Dispose action: removes a lifecycle observer (kinds 0 and 1) or releases up to three media players.
 */
class DisposableCleanup(
    val owner: Any?,
    val observer: Any?,
    val state: Any?,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // These casts are non-null, so a null owner or state throws here instead of being
            // skipped.
            0, 1 -> {
                (owner as LifecycleOwner).lifecycle.removeObserver(observer as x_2)
                b_2.D((state as c0_2).b)
            }
            else -> {
                (owner as MediaPlayer?)?.release()
                (observer as MediaPlayer?)?.release()
                (state as MediaPlayer?)?.release()
            }
        }
    }
}
