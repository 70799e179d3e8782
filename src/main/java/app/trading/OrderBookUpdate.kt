package app.trading

/** The trading hub's OrderBookUpdated event: the pair's book after a change, best price first. */
data class OrderBookUpdate(
    val pair: String,
    val bids: List<OrderBookLevel>,
    val asks: List<OrderBookLevel>,
)
