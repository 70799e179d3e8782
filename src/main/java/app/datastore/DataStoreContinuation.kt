/*
 * Stores the state of a suspended readWithLock call; on resume it saves the outcome and calls
 * readWithLock again with itself so execution continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import sync.MutexLock

// Suspension state for OffsetYAnimationEffect.readWithLock.
class DataStoreContinuation(
    @JvmField val dataStore: OffsetYAnimationEffect,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    @JvmField var value: Any? = null
    @JvmField var storage: OffsetYAnimationEffect? = null
    @JvmField var mutex: MutexLock? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags this continuation as being resumed, and it is set before re-entering
        // readWithLock.
        label = label or Int.MIN_VALUE
        return OffsetYAnimationEffect.readWithLock(dataStore, null, this)
    }
}
