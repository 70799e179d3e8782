package app.model

/** Side of a spot order or trade. */
enum class TradeSide {
    Buy,
    Sell,
}
