/*
 * Gathers static helpers for character checks and case conversion, radix and digit checks,
 * coroutine timeouts, exception reporting and task resumption, along with recursive rewriting of
 * la type objects. The abstract members let subclasses handle single members and member pairs, and
 * applyCollection forwards a whole collection to a member. The two timeout entry points build a
 * timeout coroutine around the caller's continuation and hand it to setupTimeout, which schedules
 * the timeout before it starts the block. makeNotNullable and makeIntersectionNotNullable call
 * each other, so nested supertypes are rewritten at every depth.
 */
package app.trading

import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class HubUtils {
    /**
     * The default hands the whole collection to the member's i0 in one call, not item by item.
     */
    open fun applyCollection(member: w8.c_2, collection: Collection<*>) {
        member.i0(collection)
    }

    abstract fun onMember(member: w8.c_2)

    abstract fun onMemberPair(member: w8.c_2, type: w8.c_2)

    companion object {
        @JvmStatic
        fun checkRadix(radix: Int) {
            // Both bounds are included, so 2 and 36 pass and 1 or 37 throw.
            if (!IntRange(2, 36).contains(radix)) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        // Maps the three enum constants to the codes 3, 1 and 2.
        @JvmStatic
        fun toCode(value: la.q1_2): Int = when (value.ordinal) {
            // Any ordinal past 2 reaches the else branch and throws, so a new constant needs its
            // own branch here.
            0 -> 3
            1 -> 1
            2 -> 2
            else -> throw androidx.datastore.preferences.protobuf.s1_2(0)
        }

        @JvmStatic
        fun decimalDigit(c: Char): Int {
            // Character.digit also accepts non-ASCII Unicode decimal digits and returns -1 for
            // anything else, which the check below turns into an exception.
            val digit = Character.digit(c.code, 10)
            if (digit < 0) {
                throw IllegalArgumentException("Char $c is not a decimal digit")
            }
            return digit
        }

        @JvmStatic
        fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // If the plain compare fails, the uppercase forms are compared, then their lowercase
            // forms, because some characters only match at the second step; 'a' and 'A' already
            // match at the first.
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            @Suppress("UNCHECKED_CAST")
            for (handler in bb.f_2.a as Collection<CoroutineExceptionHandler>) {
                try {
                    handler.handleException(context, exception)
                } catch (t: Throwable) {
                    val error: Throwable
                    // A handler that rethrows the same exception reports it as is; any other
                    // failure is wrapped, with the original attached to it.
                    if (exception === t) {
                        error = exception
                    } else {
                        error = RuntimeException("Exception while trying to handle coroutine exception", t)
                        Throwables.attach(error, exception)
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, error)
                }
            }
            try {
                // Attaching the value from bb.g_2 is best effort, and any failure is ignored so
                // that the report below still happens.
                Throwables.attach(exception, bb.g_2(context))
            } catch (t: Throwable) {
            }
            // The exception reaches the thread's uncaught handler even when every handler ran
            // without error.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun isModeCancellable(mode: Int): Boolean = mode == 1 || mode == 2

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        @JvmStatic
        suspend fun joinAll(jobs: ArrayList<Job>) {
            // Waits for each job in list order; an empty list returns at once.
            for (job in jobs) {
                job.join()
            }
        }

        @JvmStatic
        fun makeNotNullable(type: la.p1_2, flag: Boolean): la.p1_2 {
            // Tries p9.z_2.i first; if that gives null it tries the intersection rewrite, and if
            // that is null too it falls back to type.C0(false).
            return p9.z_2.i(type, flag)
                ?: makeIntersectionNotNullable(type)
                ?: type.C0(false)
        }

        @JvmStatic
        fun makeIntersectionNotNullable(type: la.b0_2): la.g0_2? {
            // Returns null when y0() is not an la.a0_2, which lets makeNotNullable fall through to
            // its last step.
            val constructor = type.y0() as? la.a0_2 ?: return null
            val supertypes: Iterable<la.b0_2> = constructor.b
            val list = ArrayList<la.b0_2>(z7.u_2.r0(supertypes))
            var changed = false
            for (supertype in supertypes) {
                var item = supertype
                // Each supertype that passes la.n1_2.f is rewritten recursively from its B0() and
                // marks the list as changed; the others are kept as they are.
                if (la.n1_2.f(item)) {
                    item = makeNotNullable(item.B0(), false)
                    changed = true
                }
                list.add(item)
            }
            // With no change, null is returned and no new constructor is built.
            val updated: la.a0_2? = if (!changed) {
                null
            } else {
                var alternative = constructor.a
                // The constructor's a field goes through the same test and is carried onto the new
                // constructor.
                if (alternative != null && la.n1_2.f(alternative)) {
                    alternative = makeNotNullable(alternative.B0(), false)
                }
                val intermediate = la.a0_2(list)
                la.a0_2(intermediate.b).also { it.a = alternative }
            }
            if (updated == null) {
                return null
            }
            return updated.b()
        }

        @JvmStatic
        fun resumeTask(task: wa.r0_2, continuation: Continuation<Any?>, undispatched: Boolean) {
            // The state is read once, so the exception check and the value both come from the same
            // snapshot.
            val state = task.j()
            val exception = task.e(state)
            val result: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.h(state))
            }
            // In undispatched mode the continuation must be a bb.h_2, and its inner delegate is
            // resumed directly on the current thread, between calls to bb.b0_2.c and bb.b0_2.a on
            // its context.
            if (undispatched) {
                val dispatched = continuation as bb.h_2
                val delegate: Continuation<Any?> = dispatched.m
                val context = delegate.context
                val oldValue = bb.b0_2.c(context, dispatched.t)
                val completion = if (oldValue !== bb.b0_2.a) {
                    wa.x_2.c(delegate, context, oldValue)
                } else {
                    null
                }
                try {
                    delegate.resumeWith(result)
                } finally {
                    // This runs in finally, so the context is restored even if resumeWith throws,
                    // unless a completion exists and its c0() returns false.
                    if (completion == null || completion.c0()) {
                        bb.b0_2.a(context, oldValue)
                    }
                }
            } else {
                continuation.resumeWith(result)
            }
        }

        // Schedules the timeout, then runs the block without dispatching.
        @JvmStatic
        fun setupTimeout(coroutine: wa.l2_2, block: suspend CoroutineScope.() -> Any?): Any? {
            // The handle from the scheduling call is passed to coroutine.L, wrapped in wa.v0_2.
            val handle = wa.p0_2.c(coroutine.j.context).c(coroutine.m, coroutine, coroutine.f)
            coroutine.L(false, true, wa.v0_2(handle, 0))
            var result: Any? = try {
                // The timeout coroutine serves as both receiver and completion, and a throw
                // becomes a wa.s_2 value, so it goes through P below instead of escaping.
                block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
            } catch (e: Throwable) {
                wa.s_2(false, e)
            }
            // If the block suspended, or P returns wa.i0_2.e, the caller gets COROUTINE_SUSPENDED
            // and is resumed later.
            if (result !== COROUTINE_SUSPENDED) {
                val state = coroutine.P(result)
                if (state !== wa.i0_2.e) {
                    if (state is wa.s_2) {
                        val cause = state.a
                        // A failure is rethrown unless it is a wa.k2_2 raised by this same
                        // coroutine; in that case the block's own failure, if any, is thrown, and
                        // otherwise the raw result is returned.
                        if (cause !is wa.k2_2 || cause.b !== coroutine) {
                            throw cause
                        }
                        if (result is wa.s_2) {
                            throw result.a
                        }
                    } else {
                        // States that are not failures are unwrapped through wa.i0_2.z before they
                        // are returned.
                        result = wa.i0_2.z(state)
                    }
                    return result
                }
            }
            return COROUTINE_SUSPENDED
        }

        // Rethrows the exception after a round trip through the default dispatcher.
        @JvmStatic
        suspend fun dispatchException(exception: Exception) {
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                Dispatchers.Default.dispatch(continuation.context, Runnable {
                    continuation.intercepted().resumeWithException(exception)
                })
                COROUTINE_SUSPENDED
            }
        }

        @JvmStatic
        fun titlecase(c: Char, locale: Locale): String {
            var upper = c.toString().uppercase(locale)
            if (upper.length > 1) {
                if (c != '\u0149') {
                    upper = upper[0] + upper.substring(1).lowercase(Locale.ROOT)
                }
                return upper
            }
            val rootUpper = c.toString().uppercase(Locale.ROOT)
            // A locale-specific single-char result, such as Turkish 'i' to 'İ', wins; otherwise
            // Character.toTitleCase handles digraphs, turning 'ǆ' into 'ǅ'.
            if (upper != rootUpper) {
                return upper
            }
            return Character.toTitleCase(c).toString()
        }

        @JvmStatic
        fun withAbbreviation(type: la.g0_2, abbreviatedType: la.g0_2): la.g0_2 {
            // Types for which TypeChecks.excludesAbbreviation holds come back unchanged, and all
            // others are wrapped with their abbreviation.
            if (TypeChecks.excludesAbbreviation(type)) {
                return type
            }
            return la.a_2(type, abbreviatedType)
        }

        @JvmStatic
        suspend fun withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? {
            // A zero or negative timeout throws at once, and the block never starts.
            if (timeMillis <= 0L) {
                throw wa.k2_2("Timed out immediately", null)
            }
            // The caller's continuation becomes the completion of the timeout coroutine, so a
            // block that suspends resumes the caller when it finishes.
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                setupTimeout(wa.l2_2(timeMillis, continuation), block)
            }
        }

        @JvmStatic
        suspend fun withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? {
            // A zero or negative timeout returns null without running the block.
            if (timeMillis <= 0L) {
                return null
            }
            var coroutine: wa.l2_2? = null
            try {
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    val timeoutCoroutine = wa.l2_2(timeMillis, continuation)
                    // The coroutine is kept so the catch can tell this call's timeout apart from
                    // one raised by a nested timeout.
                    coroutine = timeoutCoroutine
                    setupTimeout(timeoutCoroutine, block)
                }
            } catch (e: wa.k2_2) {
                // Only a timeout raised by this call yields null.
                if (e.b !== coroutine) {
                    throw e
                }
                return null
            }
        }
    }
}
