package app.model

/**
 * A miner upgrade as the game hub names it. code is the int BuyMinerUpgrade sends and the hub
 * answers with; it equals UpgradeType.id for the same upgrade.
 */
enum class MinerUpgradeType(val code: Int) {
    QUICK_EYE(0),
    GOLDEN_VISION(1),
    MINING_BOOST(2),
    SPEED_MASTER(3),
    MORE_VEINS(4),
    GOLDEN_LUCK(5),
    COMBO_SHIELD(6),
    COMBO_MULTIPLIER(7),
}
