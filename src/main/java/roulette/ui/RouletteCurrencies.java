/*
 * Exposes every Currency enum constant, in declaration order, as one shared EnumEntries list.
 */
package roulette.ui;

import kotlin.enums.EnumEntriesKt;
import app.model.Currency;
import kotlin.enums.EnumEntries;

public abstract class RouletteCurrencies {
    public static final EnumEntries<Currency> currencies = EnumEntriesKt.enumEntries(Currency.values());
}
