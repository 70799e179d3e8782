package blackjack.ui;

import app.model.Currency;
import app.trading.ArrayUtils;
import kotlin.enums.EnumEntries;

public abstract class CurrencyRegistry {

    /**
     * Built once at class load from every Currency constant. The class is abstract, so it is never
     * instantiated.
     */
    public static final EnumEntries<Currency> currencies = ArrayUtils.enumEntries(Currency.values());
}
