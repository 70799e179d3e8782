/*
 * Builds the Currency enum constants into a Kotlin EnumEntries list once at class load, keeping
 * their declaration order.
 */
package slots;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import app.model.Currency;

public abstract class CurrencyList {
    public static final EnumEntries<Currency> entries;

    static {
        entries = EnumEntriesKt.enumEntries(Currency.values());
    }
}
