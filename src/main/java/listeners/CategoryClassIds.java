/*
 * Builds, once at class load, an insertion-ordered set of b_2.k results for six c0_2 constants,
 * plus one separate b_2.k result for c0_2.g that is kept outside the set.
 */
package listeners;

import e9.c0_2;
import u9.b_2;
import u9.c_2;

import java.util.LinkedHashSet;

public abstract class CategoryClassIds {
    public static final LinkedHashSet classIds;
    public static final b_2 extraClassId;

    static {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (c_2 name : (Iterable<c_2>) x6.e_2.e0(new c_2[]{c0_2.a, c0_2.h, c0_2.i, c0_2.c, c0_2.d, c0_2.f})) {
            linkedHashSet.add(b_2.k(name));
        }
        classIds = linkedHashSet;
        extraClassId = b_2.k(c0_2.g);
    }
}
