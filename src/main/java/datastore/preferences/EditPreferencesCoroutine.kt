package datastore.preferences

/**
 * Runs [block] on the receiver and sets the `mutable` flag of the returned [MutablePreferences]
 * before returning it.
 */
public suspend inline fun CandlestickChartKt.edit(
    block: suspend (CandlestickChartKt) -> CandlestickChartKt,
): CandlestickChartKt = block(this).apply { (this as MutablePreferences).mutable.set(true) }
