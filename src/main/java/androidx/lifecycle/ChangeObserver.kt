/*
 * Wraps a one-argument function as an Observer that passes each changed value to it, delegating
 * equality and hashing to that function.
 */
package androidx.lifecycle

import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to a LambdaDispatcher.
class ChangeObserver(function: LambdaDispatcher) : Observer<Any?>,
FunctionAdapter {
    val function: Function1<Any?, Any?> = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Two adapters are equal whenever they wrap equal functions, even if they are
            // different objects.
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
