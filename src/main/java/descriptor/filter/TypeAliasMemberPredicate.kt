/*
 * Returns true only when p1.y0().j() is a y0_2 whose k_4() is a g_2; a null result gives false.
 */
package descriptor.filter

import la.p1_2
import w8.h_2
import w8.y0_2
import z8.g_2

class TypeAliasMemberPredicate : Function1<p1_2, Boolean> {
    override fun invoke(p1: p1_2): Boolean {
        val descriptor: h_2 = p1.y0().j() ?: return false
        return descriptor is y0_2 && descriptor.k_4() is g_2
    }
}
