package app.filter

import la.NavigationEntry
import y9.BalanceItem

// True when the entry's unwrapped value is a BalanceItem.
val typeMatchFilter: (NavigationEntry) -> Boolean = { it.unwrap() is BalanceItem }
