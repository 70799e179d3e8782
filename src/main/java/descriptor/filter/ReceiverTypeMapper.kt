/*
 * Wraps n1_2.g as a one-argument function over p1_2 and returns its result.
 */
package descriptor.filter

import la.n1_2
import la.p1_2

class ReceiverTypeMapper : Function1<p1_2, Any?> {
    override fun invoke(p1: p1_2): Any? = n1_2.g(p1)
}
