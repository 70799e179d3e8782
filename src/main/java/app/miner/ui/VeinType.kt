package app.miner.ui

/**
 * Kind of vein the miner spawns. Lifetimes are in seconds and rewards in MIDAS. The spawn weights
 * add up to 1, GOLDEN taking 0.02 of it, so the others share 0.98 (the GOLDEN_LUCK upgrade moves
 * weight from them to GOLDEN in that proportion). icon is drawn on the vein.
 */
enum class VeinType(
    val spawnWeight: Float,
    val minLifetime: Float,
    val maxLifetime: Float,
    val minReward: Int,
    val maxReward: Int,
    val icon: String,
) {
    FAST(0.25f, 1.0f, 1.8f, 3, 6, "⚡"),
    STANDARD(0.5f, 1.8f, 3.0f, 1, 3, "🪨"),
    SLOW(0.23f, 3.0f, 4.5f, 1, 2, "⛰️"),
    GOLDEN(0.02f, 1.2f, 2.0f, 10, 20, "🌟"),
}
