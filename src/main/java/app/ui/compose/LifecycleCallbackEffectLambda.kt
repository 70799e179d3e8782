/*
 * Captures two keys, the lifecycle owner, the effect block and both flag words so a recomposition
 * can repeat the call. Variant 0 re-enters LifecycleResumeEffect and every other value
 * LifecycleStartEffect.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Recomposition callback for the two-key resume (variant 0) or start effect.
 */
class LifecycleCallbackEffectLambda(
    val firstKey: Any?,
    val secondKey: Any?,
    val lifecycleOwner: LifecycleOwner?,
    val effectBlock: Function1<*, *>?,
    val flags: Int,
    val changedBits: Int,
    val variant: Int,
) : Lambda<Unit>(
    2,
), Function2<Composer, Int, Unit> {
    /**
     * Only the captured flags are used, not changed: flags or 1 turns on bit 0, so 4 becomes 5,
     * and changedBits is forwarded as stored.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (variant == 0) {
            LifecycleEffectKt.LifecycleResumeEffect(
                firstKey,
                secondKey,
                lifecycleOwner,
                effectBlock,
                composer,
                flags or 1,
                changedBits,
            )
        } else {
            LifecycleEffectKt.LifecycleStartEffect(
                firstKey,
                secondKey,
                lifecycleOwner,
                effectBlock,
                composer,
                flags or 1,
                changedBits,
            )
        }
    }
}
