/*
 * Exposes the ReelSymbol enum constants, in declaration order, as a Kotlin EnumEntries list built
 * once at class load.
 */
package slots;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import app.model.ReelSymbol;

public abstract class SymbolCatalog {
    public static final EnumEntries<ReelSymbol> entries;

    static {
        entries = EnumEntriesKt.enumEntries(ReelSymbol.values());
    }
}
