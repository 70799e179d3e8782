/*
 * Runs a stored action chosen by caseIndex, using a flag and a target. Index 0 sets a
 * BackHandlerCallback's isEnabled to the flag. Index 1 invokes an optional click lambda only when
 * enabled. Any other index wraps a SourceElement and the flag in FlaggedSourceWrapper.
 */
package app.ui

import source.SourceElement
import wrapper.FlaggedSourceWrapper

class EnabledToggleAction : () -> Any? {
    val caseIndex: Int
    val target: Any?
    val enabled: Boolean

    constructor(caseIndex: Int, enabled: Boolean, target: Any?) {
        this.caseIndex = caseIndex
        this.target = target
        this.enabled = enabled
    }

    /**
     * Convenience constructor for the click case. A null onClick, or enabled false, makes invoke
     * do nothing but return Unit.
     */
    constructor(enabled: Boolean, onClick: (() -> Unit)?) {
        this.caseIndex = 1
        this.enabled = enabled
        this.target = onClick
    }

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val backHandlerCallback = target as BackHandlerCallback
                backHandlerCallback.isEnabled = enabled
                Unit
            }

            1 -> {
                if (enabled) {
                    val onClick = target as (() -> Unit)?
                    onClick?.invoke()
                }
                Unit
            }

            else -> FlaggedSourceWrapper(target as SourceElement, enabled)
        }
    }
}
