package forceupdate.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import ha.l_2
import ha.x_2
import p9.h0_2
import w8.k_2

/**
 * One action class for several cases, chosen by type: types 0 and 1 update a boolean state, and
 * any other type returns a list.
 */
class ForceUpdateActionLambda private constructor(
    private val type: Int,
    private val packageInstallGranted: Boolean,
    private val target: Any,
    private val extra: Any,
) : () -> Any {

    /**
     * This form fixes type 2, so invoke takes its list branch.
     */
    constructor(deserializer: x_2, packageInstallGranted: Boolean, proto: h0_2) :
        this(2, packageInstallGranted, deserializer, proto)

    constructor(packageInstallGranted: Boolean, target: Any, state: MutableState<Boolean>, type: Int) :
        this(type, packageInstallGranted, target, state)

    override fun invoke(): Any {
        when (type) {
            0, 1 -> {
                invokeAction()
                return Unit
            }
            else -> {
                val deserializer = target as x_2
                val container = deserializer.a(deserializer.a.c as k_2)
                val list = if (container != null) {
                    val proto = extra as h0_2
                    val source = deserializer.a
                    (if (packageInstallGranted) {
                        (source.a as l_2).e.h(container, proto)
                    } else {
                        (source.a as l_2).e.f(container, proto)
                    }).toList()
                } else {
                    null
                }
                // A null container yields an empty list, never null.
                return list ?: emptyList<Any>()
            }
        }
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
            0 -> state.value = !packageInstallGranted || (target as Context).canRequestPackageInstalls()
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
