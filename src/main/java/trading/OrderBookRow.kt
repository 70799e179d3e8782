package trading

/** One price level of the order book as its column shows it: price and quantity already formatted. */
data class OrderBookRow(
    val priceText: String,
    val quantityText: String,
)
