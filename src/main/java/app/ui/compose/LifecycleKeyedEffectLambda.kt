/*
 * The three-key counterpart: it remembers the keys, owner, block and flag words at call time and
 * replays them into LifecycleResumeEffect when variant is 0, otherwise into LifecycleStartEffect.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Recomposition callback for the three-key resume (variant 0) or start effect.
 */
class LifecycleKeyedEffectLambda(
    val firstKey: Any?,
    val secondKey: Any?,
    val thirdKey: Any?,
    val lifecycleOwner: LifecycleOwner?,
    val effectBlock: Function1<*, *>?,
    val flags: Int,
    val changedBits: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is dropped. The call gets flags with bit 0 set (for example, 0
     * becomes 1) and changedBits exactly as captured.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (variant == 0) {
            LifecycleEffectKt.LifecycleResumeEffect(
                firstKey,
                secondKey,
                thirdKey,
                lifecycleOwner,
                effectBlock,
                composer,
                flags or 1,
                changedBits,
            )
        } else {
            // Every variant other than 0, not just 1, lands here.
            LifecycleEffectKt.LifecycleStartEffect(
                firstKey,
                secondKey,
                thirdKey,
                lifecycleOwner,
                effectBlock,
                composer,
                flags or 1,
                changedBits,
            )
        }
    }
}
