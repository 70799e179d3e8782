/*
 * Keeps a class-keyed map whose map type and returned view depend on the constructor used. The
 * no-argument constructor sets mode 2 with a presized LinkedHashMap, the int constructor sets mode
 * 3, and the Set constructor sets mode 0 with a HashMap filled from the set. getEntries wraps the
 * map read-only only in mode 2.
 */
package app.state;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ClassKeyedMap {
    public final int mode;
    public final HashMap entries;

    public ClassKeyedMap() {
        this.mode = 2;
        // 27 / 0.75f is 36.0, and adding 1 gives an initial capacity of 37, so 27 entries fit
        // before the default load factor forces a resize.
        this.entries = new LinkedHashMap((int) ((27 / 0.75f) + 1.0f));
    }

    public final Map getEntries() {
        Map unmodifiableMap;
        Map map = this.entries;
        switch (this.mode) {
            case 2:
                // An empty map is swapped for the shared empty map, so callers never see this
                // instance's backing map in mode 2.
                if (map.isEmpty()) {
                    unmodifiableMap = Collections.emptyMap();
                } else {
                    unmodifiableMap = Collections.unmodifiableMap(map);
                }
                return unmodifiableMap;
            default:
                return map;
        }
    }

    public ClassKeyedMap(int variant) {
        this.mode = 3;
        this.entries = new LinkedHashMap();
    }

    public ClassKeyedMap(Set set) {
        this.mode = 0;
        this.entries = new HashMap();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            AddressBookDialogContent addressBookDialogContent = (AddressBookDialogContent) it.next();
            // getClass() throws NullPointerException on a null element, so a null in the set stops
            // construction here.
            addressBookDialogContent.getClass();
            // Every element is stored under the same AppSettings.class key, so each put replaces
            // the previous value and the map holds at most one entry.
            this.entries.put(AppSettings.class, addressBookDialogContent.value);
        }
    }
}
