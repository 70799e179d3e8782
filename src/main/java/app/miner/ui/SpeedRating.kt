package app.miner.ui

/**
 * How fast a vein was tapped, as the hub rates it (PERFECT is the fastest). multiplier scales the
 * tap's reward shown on screen.
 */
enum class SpeedRating(val multiplier: Float) {
    PERFECT(2.0f),
    GREAT(1.5f),
    GOOD(1.2f),
    NORMAL(1.0f),
    SLOW(0.8f);

    companion object {
        /** Maps the hub's speedRating string, ignoring case. An unknown rating counts as NORMAL. */
        @JvmStatic
        fun fromRpcRating(rating: String?): SpeedRating =
            entries.firstOrNull { it.name.equals(rating, ignoreCase = true) } ?: NORMAL
    }
}
