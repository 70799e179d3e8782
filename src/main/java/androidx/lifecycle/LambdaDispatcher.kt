/*
 * Runs one of many one-argument bodies chosen by loc, with param and args holding the values that
 * body works on. invoke switches on loc; branches 12 and 17 call resolveClassDescriptor, and
 * branches 7 and 10 call the LazyListScope overload. Each of these helpers switches on loc again,
 * so one loc value picks both the branch and the helper's inner case. Every branch casts p1, param
 * and args to the types it expects, so a dispatcher built with a mismatched loc fails with
 * ClassCastException when it runs.
 */
package androidx.lifecycle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.datastore.preferences.protobuf.s1_2

import com.microsoft.signalr.HubConnection
import com.soldedor.android.feature.home.HomeViewModel
import com.soldedor.android.feature.roulette.RouletteViewModel

import domain.Choice
import app.model.Currency

import java.math.BigDecimal
import java.util.UUID
import kotlin.jvm.internal.Lambda

// Several one-argument lambdas share this class; [loc] selects the body that runs.
class LambdaDispatcher(
    val loc: Int,
    val param: Any?,
    val args: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Any loc without its own branch, including 1 through 5, negative values and values above 18,
     * runs the final else.
     */
    override fun invoke(p1: Any?): Any? {
        return when (loc) {
            0 -> {
                (param as i0_2).i((args as m.a_2).apply(p1))
                Unit
            }
            // Kinds 3 (BuyMinerUpgrade), 4 (PlaceRouletteBet) and 5 (SwitchCurrency) are the game hub
            // calls of GameHubClient, which makes them.
            6 -> {
                // p1 supplies the live hub connection, and param supplies the order id, which is
                // sent as its string form.
                val hubConnection = p1 as HubConnection
                val orderId = param as UUID

                // blockingGet waits on the calling thread until the hub answers, and it throws
                // from here if the call fails.
                val response = hubConnection
                    .invoke(x6.a_2::class.java, "CancelOrder", orderId.toString())
                    .blockingGet()

                androidx.compose.material3.b_2.D(response)
                // The cancel result is never mapped; the call's completion is the branch's result.
                Unit
            }

            7 -> {
                // The overload switches on loc again: 7 emits the choice list and 10 emits the
                // history list.
                invoke(p1 as LazyListScope)
                Unit
            }
            8 -> {

                val homeViewModel = args as HomeViewModel

                // The observer is added to the owner's lifecycle first, then handed with the owner
                // to the final call, whose return value is this branch's result.
                val observer = androidx.navigation.a_2(homeViewModel, 2)

                val lifecycleOwner = param as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)

                s2.a_2(lifecycleOwner, observer, 2)
            }
            // param is invoked before the currency reaches the view model, and the branch always
            // returns Unit.
            9 -> {
                (param as Function0<*>).invoke()
                (args as RouletteViewModel).setCurrency(p1 as Currency)
                Unit
            }

            10 -> {
                invoke(p1 as LazyListScope)
                Unit
            }
            11 -> {
                val accessorName = p1 as u9.f_2
                val correspondingPropertyGetter = param as z8.s0_2
                // If the getter's own name matches, only the getter is returned; otherwise the
                // scope's w results come first, followed by its v results.
                when {
                    correspondingPropertyGetter.name == accessorName -> listOf(
                        correspondingPropertyGetter
                    )
                    else -> {
                        val scope = args as i9.o_2
                        val fromSupertypes = i9.o_2.v(scope, accessorName)
                        i9.o_2.w(scope, accessorName) + fromSupertypes
                    }
                }
            }

            // resolveClassDescriptor checks loc itself, so 12 takes its container case while 17
            // takes its type-parameter case.
            12 -> resolveClassDescriptor(p1 as u9.f_2)
            13 -> {
                val request = p1 as i9.r_2
                val ownerSwapQuote = param as i9.v_2
                val classId = u9.b_2(ownerSwapQuote.o.m, request.a)
                val context = ownerSwapQuote.b
                val knownJvmBinaryClass = request.b
                val session = args as w.g_2

                // The lookup is null when a known binary class has no class file or j5.e_2.d
                // yields nothing, or when the finder returns null.
                val classLookup: n9.x_2? =
                    if (knownJvmBinaryClass != null) {
                        val classFinder = (session.b as h9.a_2).c as b9.e_2
                        (context.b as h9.a_2).d.c().c
                        val classFile = x6.e_2.p0(
                            classFinder.a,
                            (knownJvmBinaryClass as c9.r_2).b().b()
                        )
                        if (classFile != null) j5.e_2.d(classFile)
                            ?.let { n9.x_2(it) } else null
                    } else {
                        (context.b as h9.a_2).d.c().c
                        ((session.b as h9.a_2).c as b9.e_2).a(classId, t9.g_2.g)
                    }

                val kotlinClass = classLookup?.a

                val c = if (kotlinClass != null) c9.e_2.a((kotlinClass as b9.d_2).a) else null

                // && binds tighter than ||, so work continues when c is null, or when c.b.e().d()
                // holds and c.c is false; otherwise the branch yields null.
                if (c == null || c.b.e().d() && !c.c) {
                    // result keeps the t_2 marker when there is no kotlinClass or no descriptor
                    // can be built. It becomes an s_2 wrapper when a CLASS-kind descriptor is
                    // built, and u_2 when the kind is not CLASS.
                    var result: Any = i9.t_2.a
                    if (kotlinClass != null) {
                        val kotlinJvmBinaryClass = kotlinClass as b9.d_2
                        if (kotlinJvmBinaryClass.b.a == o9.a_2.CLASS) {
                            val resolver = (context.b as h9.a_2).d
                            val classData = resolver.f(kotlinClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                resolver.c().t.a(c9.e_2.a(kotlinJvmBinaryClass.a), classData)
                            }
                            if (descriptor != null) {
                                result = i9.s_2(descriptor)
                            }
                        } else {
                            result = i9.u_2.a
                        }
                    }

                    // s_2 unwraps to its descriptor, u_2 gives null, and t_2 falls back to a Java
                    // class lookup.
                    when (result) {
                        is i9.s_2 -> result.a
                        is i9.u_2 -> null
                        is i9.t_2 -> {
                            // Without a known Java class, look it up by its binary name.
                            val ktBinary = knownJvmBinaryClass ?: run {
                                val classFinder = (session.b as h9.a_2).b
                                val packageFqName = classId.h()
                                // Nested names become binary names, so in package a.b the name
                                // Outer.Inner becomes a.b.Outer$Inner; in the root package it is
                                // just Outer$Inner.
                                val relativeName = classId.i().b().replace('.', '$')
                                val fullName =
                                    if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                                val foundClass = x6.e_2.p0(classFinder.a, fullName)
                                if (foundClass != null) c9.r_2(foundClass) else null
                            }
                            if (ktBinary != null) {
                                val packageName = (ktBinary as c9.r_2).b()
                                val owner = ownerSwapQuote.o
                                // A class is built only for a non-root package whose e() equals
                                // the owner's m; otherwise the result is null.
                                if (packageName != null && !packageName.d() && packageName.e() == owner.m) {
                                    i9.i_2(session, owner, ktBinary, null)
                                } else null
                            } else null
                        }
                        else -> throw s1_2(0)
                    }
                } else null
            }
            14 -> {
                // p1 is an index. A non-null entry from param's list is used first; otherwise it
                // is read from the args array, and an index outside that array, such as 5 for a
                // length of 3, gives m9.c_2.e.
                val p0i1 = (p1 as Number).toInt()
                val p1m1 = param as m9.r_2?
                (p1m1?.a?.get(p0i1) as m9.c_2?) ?: (args as Array<m9.c_2>).getOrElse(
                    p0i1
                ) {
                    m9.c_2.e
                }
            }
            15 -> {
                val annotation = p1 as x8.c_2
                val enhancement = param as m9.q_2
                val type = (args as m9.a_2).a
                if (annotation is g9.h_2) {
                    annotation.c()
                }
                val context = enhancement.c
                // An i9.f_2 annotation returns true early when g is set or the enhancement targets
                // TYPE_PARAMETER_BOUNDS.
                if (annotation is i9.f_2) {
                    if (annotation.g) {
                        return true
                    }
                    if (enhancement.d == e9.b_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                if (type != null) {
                    val descriptor = (type as la.b0_2).y0().j()
                    if (descriptor != null && t8.k_2.r(descriptor) != null) {
                        val qualifierResolver = (context.b as h9.a_2).q
                        val target = qualifierResolver.c(annotation, t8.o_2.t)
                        if (target != null) {
                            val targets = qualifierResolver.a(target, false)
                            // An empty target list falls through to false; otherwise the result is
                            // true only if one target is "TYPE".
                            if (targets.isNotEmpty()) {
                                return targets.any { it == "TYPE" }
                            }
                        }
                    }
                }
                false
            }
            16 -> {
                val typeAndDefaults = p1 as m9.a_2
                val enhancement = param as m9.q_2
                val type = typeAndDefaults.a
                val typeSystem = args as oa.j_2
                // When e is set and the type has a bound through H then E, no per-argument entries
                // are made and the result is null.
                if (enhancement.e) {
                    val flexibleBound =
                        if (type != null) typeSystem.H(type)?.let { typeSystem.E(it) } else null
                    if (flexibleBound != null) {
                        return null
                    }
                }
                if (type != null) {
                    val constructor = typeSystem.e0(type)
                    if (constructor != null) {
                        val parameters = typeSystem.n0(constructor)
                        if (parameters != null) {
                            // zip stops at the shorter of the parameter and argument lists.
                            // Arguments for which n holds keep the defaults unchanged and get no
                            // type; other arguments get their type, with the defaults merged with
                            // their annotations.
                            return parameters.zip(typeSystem.q(type)) { parameter, argument ->
                                val defaults = typeAndDefaults.b
                                if (typeSystem.n(argument as la.f1_2)) {
                                    m9.a_2(null, defaults, parameter as oa.i_2)
                                } else {
                                    val argumentType = typeSystem.o(argument)
                                    m9.a_2(
                                        argumentType,
                                        (enhancement.c.b as h9.a_2).q.b(defaults, argumentType.annotations),
                                        parameter as oa.i_2
                                    )
                                }
                            }
                        }
                    }
                }
                null
            }
            17 -> {
                resolveClassDescriptor(p1 as u9.f_2)
            }
            18 -> {
                // Inside run the receiver is args itself, so the Runnable removes itself from
                // token.b's callbacks, and removeCallbacks' return is the branch's result.
                val token = param as xa.d_2
                (args as Runnable).run {
                    token.b.removeCallbacks(this)
                }
            }
            else -> {
                (param as db.d_2).e(args)
                // args is handed to param's e, and the branch returns Unit.
                Unit
            }
        }
    }

    /**
     * For loc 12 the name is checked against the container's r set, then its s set, then its t
     * map. Any other loc resolves a type parameter through term.e, returning null when the name is
     * absent.
     */
    fun resolveClassDescriptor(name: u9.f_2): w8.f_2? {
        return if (loc == 12) {
            val container = param as i9.o_2
            val owner = container.n

            if (name in container.r.invoke() as Set<*>) {
                val session = args as w.g_2
                val classFinder = (session.b as h9.a_2).b
                // !! throws NullPointerException when ba.d_2.f finds nothing for the owner.
                val classId = ba.d_2.f(owner)!!.d(name)
                val packageFqName = classId.h()
                val relativeName = classId.i().b().replace('.', '$')
                // This uses the same binary-name rule as the t_2 fallback in invoke.
                val fullName =
                    if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                val foundClass = x6.e_2.p0(classFinder.a, fullName)
                val javaClass = if (foundClass != null) c9.r_2(foundClass) else null
                if (javaClass != null) {
                    i9.i_2(session, owner, javaClass, null)
                } else null
            } else if (name in container.s.invoke() as Set<*>) {
                val session = args as w.g_2
                val descriptors = buildList<w8.f_2> {
                    ((session.b as h9.a_2).x as ca.a_2).c(session, owner, name, this)
                }
                // No match gives null, one match is returned, and two or more throw
                // IllegalStateException listing them.
                when (descriptors.size) {
                    0 -> null
                    1 -> descriptors.single()
                    else -> error(
                        "Multiple classes with same name are generated: $descriptors"
                    )
                }
            } else {
                // Names in neither set are looked up in the t map, and a missing entry gives null.
                val javaClass = (container.t.invoke() as Map<*, *>)[name] as c9.x_2?
                if (javaClass != null) {
                    val session = args as w.g_2
                    val enumEntryNames = ka.l_2(session.g() as ka.q_2, i9.n_2(container, 2))
                    z8.u_2.w0(
                        session.g(),
                        container.n,
                        name,
                        enumEntryNames,
                        x6.f_2.N(session, javaClass),
                        ((session.b as h9.a_2).j as b9.g_2).b(javaClass)
                    )
                } else null
            }
        } else {

            val term = param as p.h1
            // The elvis return exits with null when term.e has no parameter for the name.
            val typeParameter = (term.e as Map<*, *>)[name] as p9.t_2? ?: return null

            val ktTypeParameter = args as ja.j_2
            val supertypes = term.j as ka.s_2

            z8.u_2.w0(
                ktTypeParameter.X.d(),
                ktTypeParameter,
                name,
                supertypes,
                ja.a_2(ktTypeParameter.X.d(), f9.b_2(6, ktTypeParameter, typeParameter)),
                w8.t0_2.a
            )
        }
    }

    /**
     * This emits lazy list items, choosing the list and item content by loc.
     */
    fun invoke(scope: LazyListScope) {
        when (loc) {
            7 -> {
                // One item is emitted per Choice.all() entry, and the item content receives
                // current and prepared.
                val swaps = Choice.all()
                val current = param as Choice
                val prepared = args as Function1<Choice, Unit>

                // Item content is a prebuilt composable lambda over the list.
                scope.items(
                    swaps.size,
                    null,
                    f7.n_2(i7.b_2.b, swaps, 6),
                    composableLambdaInstance(-632812321, true, i7.c_2(swaps, current, prepared))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            else -> {

                // At most the first 10 history entries are shown, so a 3-entry list gives 3 items
                // and an empty list gives none.
                val currentHistory = (param as List<*>).take(10)
                val currentRoundFlow = args as t6.a_2

                scope.items(
                    currentHistory.size,
                    null,
                    f7.n_2(q7.p_2.Z, currentHistory, 28),
                    composableLambdaInstance(-632812321, true, q7.l1_2(currentRoundFlow, currentHistory))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
}
