/*
 * The single-key version: it holds target, owner, effect block and two flag words, and on
 * invocation repeats the call to LifecycleResumeEffect if variant is 0, or to LifecycleStartEffect
 * for any other variant.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Recomposition callback for the single-key resume (variant 0) or start effect.
 */
class LifecycleOwnerEffectLambda(
    val target: Any?,
    val lifecycleOwner: LifecycleOwner?,
    val effectBlock: Function1<*, *>?,
    val flags: Int,
    val changedBits: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Only the stored flags count: flags or 1 makes sure bit 0 is on, and changedBits goes through
     * as is.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (variant == 0) {
            LifecycleEffectKt.LifecycleResumeEffect(
                target,
                lifecycleOwner,
                effectBlock,
                composer,
                flags or 1,
                changedBits,
            )
        } else {
            // Reached for every non-zero variant.
            LifecycleEffectKt.LifecycleStartEffect(
                target,
                lifecycleOwner,
                effectBlock,
                composer,
                flags or 1,
                changedBits,
            )
        }
    }
}
