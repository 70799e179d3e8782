package slots;

import app.model.Currency;

public abstract class CurrencyList {
    public static final c8.b_2 entries;

    static {
        // Built once at class load from Currency.values(), which is in declaration order.
        entries = x6.f_2.v(Currency.values());
    }
}
