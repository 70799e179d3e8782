package forceupdate.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * One action class for two cases, chosen by type: types 0 and 1 update a boolean state. (Type 2
 * was a protobuf-lite deserializer merged in; the app never built it.)
 */
class ForceUpdateActionLambda private constructor(
    private val type: Int,
    private val packageInstallGranted: Boolean,
    private val target: Any,
    private val extra: Any,
) : () -> Any {

    constructor(packageInstallGranted: Boolean, target: Any, state: MutableState<Boolean>, type: Int) :
        this(type, packageInstallGranted, target, state)

    override fun invoke(): Any {
        invokeAction()
        return Unit
    }

    /**
     * Only valid for types 0 and 1, where extra holds the state; other types would fail this cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun invokeAction() {
        val state = extra as MutableState<Boolean>
        when (type) {
            // State becomes true when no grant is required or the context may already request
            // package installs.
            0 -> state.value = !packageInstallGranted || (target as Context).packageManager.canRequestPackageInstalls()
            else -> {
                // With the flag set the state is marked directly; otherwise the target callback
                // runs instead.
                if (packageInstallGranted) {
                    state.value = true
                } else {
                    (target as () -> Unit)()
                }
            }
        }
    }
}
