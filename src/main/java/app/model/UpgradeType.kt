package app.model

import app.miner.ui.UpgradeCategory

/**
 * A miner upgrade as the miner screen shows and applies it. id is the upgrade's int code in the
 * hub's game state, the same code MinerUpgradeType sends. maxLevel caps buying; category groups
 * the upgrades in the shop.
 */
enum class UpgradeType(val id: Int, val maxLevel: Int, val category: UpgradeCategory) {
    QUICK_EYE(0, 10, UpgradeCategory.REACTION),
    GOLDEN_VISION(1, 1, UpgradeCategory.REACTION),
    MINING_BOOST(2, 10, UpgradeCategory.REWARDS),
    SPEED_MASTER(3, 10, UpgradeCategory.REACTION),
    MORE_VEINS(4, 10, UpgradeCategory.SPAWN),
    GOLDEN_LUCK(5, 10, UpgradeCategory.SPAWN),
    COMBO_SHIELD(6, 3, UpgradeCategory.COMBO),
    COMBO_MULTIPLIER(7, 10, UpgradeCategory.COMBO),
}
