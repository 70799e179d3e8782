package app.model

/** A symbol on a slot reel, shown as its emoji. Three Sevens on a line are the jackpot. */
enum class ReelSymbol(val emoji: String) {
    Cherry("🍒"),
    Lemon("🍋"),
    Orange("🍊"),
    Grape("🍇"),
    Bell("🔔"),
    Star("⭐"),
    Diamond("💎"),
    Seven("7️⃣");

    companion object {
        /** Maps a symbol code from the hub by name, ignoring case; an unknown code gives null. */
        @JvmStatic
        fun toReelSymbol(code: String): ReelSymbol? =
            entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
