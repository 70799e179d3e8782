package slots;

import app.model.ReelSymbol;

public abstract class SymbolList {
    public static final c8.b_2 entries;

    static {
        // Built once at class load from ReelSymbol.values(), which is in declaration order.
        entries = x6.f_2.v(ReelSymbol.values());
    }
}
