/*
 * Gives default implementations for a long list of interfaces. Every override except m either does
 * nothing or returns a fixed value, such as an UNKNOWN constant, null, -1, false, an empty Rect or
 * c0.g_2.e of a constant, so subclasses replace only what they need. The companion adds a
 * monotonic microsecond clock and a chooser for the projection of an erased upper bound.
 * runCollectedActions runs deferred actions and keeps every failure.
 */
package app.install

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Rect
import androidx.datastore.preferences.protobuf.s1_2
import app.datastore.c0_2
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import la.b0_2
import la.e1_2
import la.l0_2
import la.n1_2
import la.q1_2
import app.network.http2.d0_2
import v.y_2
import v.z_2
import w8.y0_2
import x.h0_2
import x.o1_2
import x.o_2
import x.p_2
import x.q_2
import x.x1_2

internal open class FallbackController() :
    x.r_2,
    x.v_2,
    j.r_2,
    CoroutineContext.Key<CoroutineContext.Element>,
    b3.e_2,
    h0.k_2,
    h2.b_2,
    d0_2,
    s0.n_2 {

    // The arguments are ignored.
    constructor(kind: Int) : this()

    // The arguments are ignored.
    constructor(kind: Int, variant: Int) : this()

    companion object {
        @JvmStatic
        fun nowMicros(): Long {
            // Based on System.nanoTime, so the value suits measuring intervals but is not
            // wall-clock time; 1_500_000 ns gives 1500.
            return TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
        }

        // Picks the projection for an erased upper bound from the attributes' mode.
        @JvmStatic
        fun erasedProjection(
            parameter: y0_2,
            typeAttr: la.u_2,
            typeParameterUpperBoundEraser: e1_2,
            erasedUpperBound: b0_2,
        ): l0_2 {
            // Attributes of any other type skip the mode check and always get the erased bound
            // with OUT_VARIANCE.
            if (typeAttr !is j9.a_2) {
                return l0_2(erasedUpperBound, q1_2.OUT_VARIANCE)
            }
            var attr: j9.a_2 = typeAttr
            // When attr.d is false, the mode below is read from attr.b(1) instead of the original
            // attributes.
            if (!attr.d) {
                attr = attr.b(1)
            }
            // Mode 2 yields the erased bound as INVARIANT, modes 0 and 1 go on to the checks
            // below, and any other mode throws s1_2(0).
            val mode = p.u_2.h(attr.c)
            return if (mode != 0 && mode != 1) {
                if (mode != 2) {
                    throw s1_2(0)
                }
                l0_2(erasedUpperBound, q1_2.INVARIANT)
            } else if (!parameter.D().e) {
                l0_2(ba.d_2.e(parameter).n(), q1_2.INVARIANT)
            } else {
                val parameters = erasedUpperBound.y0().parameters
                // A bound that has type parameters is projected with OUT_VARIANCE, and one with
                // none is handed to n1_2.l.
                if (!parameters.isEmpty()) {
                    l0_2(erasedUpperBound, q1_2.OUT_VARIANCE)
                } else {
                    n1_2.l(parameter, attr)
                }
            }
        }
    }

    // Lets the api collect follow-up actions, then runs all of them and rethrows the first failure
    // with later ones attached as suppressed.
    suspend fun runCollectedActions(actions: List<Any?>, api: c0_2<Any?>) {
        val collected = ArrayList<suspend () -> Unit>()
        api.a(h2.g_2(actions, collected, null))
        var failure: Throwable? = null
        // Every collected action runs even after one fails: if A throws X, B succeeds and C throws
        // Y, then X is thrown with Y attached as suppressed.
        for (action in collected) {
            try {
                action()
            } catch (t: Throwable) {
                val first = failure
                if (first == null) {
                    failure = t
                } else {
                    first.addSuppressed(t)
                }
            }
        }
        // With no failures, or with nothing collected, the method returns normally.
        failure?.let { throw it }
    }

    open fun getProviderInfoLegacy(info: ResolveInfo): ProviderInfo {
        // Subclasses that support this must override it, because the default always throws.
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSigningSignatures(manager: PackageManager, packageName: String): Array<Signature?>? {
        // Flag 64 is PackageManager.GET_SIGNATURES, without which the signatures array is not
        // filled; an unknown package throws NameNotFoundException.
        return manager.getPackageInfo(
            packageName,
            64,
        ).signatures
    }

    /**
     * By default no activities are reported, whatever the intent.
     */
    open fun queryActivities(manager: PackageManager, intent: Intent): List<ResolveInfo> = emptyList()

    open fun setFlagA(flag: Boolean) {
    }

    open fun setFlagB(flag: Boolean) {
    }

    open fun reset() {
    }

    override fun a(): x1_2 = x1_2.b

    override fun b(menu: j.l_2, flag: Boolean) {
    }

    override fun c(): Long = -1L

    override fun d(config: o1_2) {
    }

    override fun e(value: Float): r4.a_2<Void?> = c0.g_2.e(null)

    override fun f() {
    }

    override fun g(action: y_2): r4.a_2<z_2> = c0.g_2.e(z_2(false))

    override fun h(value: Float): r4.a_2<Void?> = c0.g_2.e(null)

    override fun i(): q_2 = q_2.UNKNOWN

    override fun j(): Rect = Rect()

    override fun k() {
    }

    override fun l(value: Int) {
    }

    /**
     * This is the only override that builds its result, passing the configuration's fields a to e
     * in order to c3.g_2.
     */
    override fun m(configuration: b3.d_2): b3.f_2 = c3.g_2(
        configuration.a,
        configuration.b,
        configuration.c,
        configuration.d,
        configuration.e,
    )

    override fun n(flag: Boolean): r4.a_2<Void?> = c0.g_2.e(null)

    override fun o(value: s0.j_2) {
    }

    override fun p(value: s0.h_2) {
    }

    override fun q(): h0_2? = null

    override fun r(value: b.b_2) {
    }

    override fun s(): o_2 = o_2.UNKNOWN

    override fun t() {
    }

    override fun u(menu: j.l_2): Boolean = false

    override fun v(config: h0_2) {
    }

    override fun x(): p_2 = p_2.UNKNOWN
}
