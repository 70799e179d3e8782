/*
 * Returns true when p1.y0().j() is a g_2 or a y0_2, and false when it is null.
 */
package descriptor.filter

import la.p1_2
import w8.h_2
import w8.y0_2
import z8.g_2

class ClassifierPredicate : Function1<p1_2, Boolean> {
    override fun invoke(p1: p1_2): Boolean {
        val descriptor: h_2 = p1.y0().j() ?: return false
        return descriptor is g_2 || descriptor is y0_2
    }
}
