package roulette.ui;

import app.model.Currency;
import app.trading.ArrayUtils;
import kotlin.enums.EnumEntries;

public abstract class RouletteCurrencies {
    /**
     * Built once from Currency.values(), so the entries follow the enum's declaration order.
     */
    public static final EnumEntries<Currency> currencies = ArrayUtils.toEnumEntries(Currency.values());
}
