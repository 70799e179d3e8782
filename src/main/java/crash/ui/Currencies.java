/*
 * Exposes every Currency constant as one Kotlin EnumEntries list, in Currency.values() order.
 */
package crash.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.model.Currency;

public abstract class Currencies {
    public static final EnumEntries<Currency> currencies = EnumEntriesKt.enumEntries(Currency.values());
}
