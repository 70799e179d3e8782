package datastore.preferences

import java.util.Collections

/**
 * Copies the receiver's entries into a new [MutablePreferences] created with `isMutable = false`,
 * passes that copy to [transform] and returns the copy.
 */
public suspend inline fun CandlestickChartKt.readAndPeekSnapshot(
    transform: suspend (MutablePreferences) -> MutablePreferences,
): MutablePreferences =
    MutablePreferences(
        (Collections.unmodifiableMap((this as MutablePreferences).preferencesMap).toMutableMap() as MutableMap<AddressItemAction, Any>),
        isMutable = false,
    ).also { transform(it) }
