/*
 * Exposes every Currency constant, in declaration order, as one shared EnumEntries list.
 */
package blackjack.ui;

import kotlin.enums.EnumEntriesKt;
import app.model.Currency;
import kotlin.enums.EnumEntries;

public abstract class CurrencyRegistry {

    public static final EnumEntries<Currency> currencies = EnumEntriesKt.enumEntries(Currency.values());
}
