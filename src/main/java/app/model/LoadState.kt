package app.model

import app.trading.TradingSnapshot

/**
 * The trading screen's name for the hub's last snapshot: the order book, the open orders and the
 * balances the screen and its order form read. Where it may be missing (before the first Snapshot)
 * the callers say LoadState?.
 */
typealias LoadState = TradingSnapshot
