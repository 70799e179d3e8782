package app.miner.ui

/** Group an upgrade is listed under in the miner's upgrade shop. */
enum class UpgradeCategory {
    REACTION,
    SPAWN,
    REWARDS,
    COMBO,
}
