/*
 * Stores a vararg key array with its owner, effect block and two flag words so Compose can re-run
 * LifecycleResumeEffect (variant 0) or LifecycleStartEffect (any other value) with the same
 * inputs.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Recomposition callback for the vararg-key resume (variant 0) or start effect.
 */
class LifecycleArrayEffectLambda(
    val keys: Array<Any?>,
    val lifecycleOwner: LifecycleOwner?,
    val effectBlock: Function1<*, *>?,
    val flags: Int,
    val changedBits: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The changed argument is ignored: bit 0 is forced into the stored flags, while changedBits
     * passes through untouched.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (variant == 0) {
            // keys.copyOf() hands each call a fresh shallow copy, so the stored array itself is
            // never passed on.
            LifecycleEffectKt.LifecycleResumeEffect(
                keys.copyOf(),
                lifecycleOwner,
                effectBlock,
                composer,
                flags or 1,
                changedBits,
            )
        } else {
            LifecycleEffectKt.LifecycleStartEffect(
                keys.copyOf(),
                lifecycleOwner,
                effectBlock,
                composer,
                flags or 1,
                changedBits,
            )
        }
    }
}
