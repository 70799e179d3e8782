package app.miner.ui

import com.soldedor.android.R
import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.context.AppContextHolder
import app.model.UpgradeType

/**
 * Sends a tap on [vein] to the server and applies the returned result
 * to the local state. [reactionTime] is the seconds from the vein's appearance to the tap.
 */
internal suspend fun MinerViewModel.VeinTapTask(
    veinId: String,
    reactionTime: Float,
    vein: Vein
) {
    try {
        // Returning here still runs the finally block, so the vein is released from
        // processingVeins.
        val sessionId = _state.value.sessionId ?: return
        // Map the local vein type to the vein type label sent to the server.
        val veinType = when (vein.type) {
            VeinType.FAST -> "Fast"
            VeinType.STANDARD -> "Standard"
            VeinType.SLOW -> "Slow"
            VeinType.GOLDEN -> "Golden"
        }

        // The hub rates the tap by the milliseconds it took, the same reading as reactionTime.
        val outcome = gameRepository.tapVein(
            sessionId,
            veinId,
            veinType,
            reactionTime,
            (reactionTime * 1000).toLong()
        )
        val result = outcome.getOrNull()

        if (result != null) {
            val rating = SpeedRating.fromRpcRating(result.speedRating)
            val comboMult = when {
                // Tiers are lower bounds checked from the top, then scaled by the upgrade, e.g.
                // combo 25 with effect 0.2 gives 2.5 × 1.2 = 3.0.
                result.combo >= 100 -> 5.0f
                result.combo >= 76 -> 4.0f
                result.combo >= 51 -> 3.5f
                result.combo >= 36 -> 3.0f
                result.combo >= 21 -> 2.5f
                result.combo >= 11 -> 2.0f
                result.combo >= 6 -> 1.5f
                else -> 1.0f
            }.let { base ->
                (getUpgradeEffect(UpgradeType.COMBO_MULTIPLIER) + 1.0f) * base
            }

            // The reward prefers rewardAmount, truncated to Int, and falls back to finalReward
            // when it is null.
            val tapResult = TapResult(
                veinId,
                reactionTime,
                rating.multiplier,
                comboMult,
                vein.baseReward,
                result.rewardAmount?.toInt() ?: result.finalReward,
                rating
            )

            // Balance, combo, level and experience come from the server, while the tap counters
            // are incremented locally.
            _state.update { state ->
                val gs = state.gameState
                state.copy(
                    gameState = gs.copy(
                        coins = result.newBalance.toInt(),
                        combo = result.combo,
                        level = result.level,
                        experience = result.totalExperience,
                        experienceToNextLevel = result.experienceToNextLevel,
                        totalTaps = gs.totalTaps + 1,
                        perfectTaps = if (result.speedRating == "Perfect") gs.perfectTaps + 1 else gs.perfectTaps,
                        totalVeinsTapped = gs.totalVeinsTapped + 1
                    ),
                    lastTapResult = tapResult
                )
            }

            // The result shows for two seconds and the vein stays another 300 ms; cancellation
            // here skips removal, but finally still runs.
            delay(2000)
            _state.update { it.copy(lastTapResult = null) }
            delay(300)
            removeVein(veinId)
        } else {
            // A success carrying a null value reaches here with no error and leaves the vein
            // unchanged.
            val error = outcome.exceptionOrNull()
            if (error != null) {
                val msg = (error.message ?: error.toString()).orEmpty()
                // Conflicts are recognised only by message text, ignoring case.
                val isConcurrency = msg.contains("concurrency", ignoreCase = true) ||
                    msg.contains("already been tapped", ignoreCase = true) ||
                    msg.contains("expected to affect 1 row", ignoreCase = true)
                if (isConcurrency) {
                    // The vein was already processed: remove it without showing an error.
                    removeVein(veinId)
                } else {
                    // Revert the optimistic tap so the vein can be tapped again, and surface the error.
                    _state.update {
                        it.copy(error = AppContextHolder.localizedContext(context).getString(R.string.miner_error_game_action_failed))
                    }
                    _state.update { s ->
                        val gs = s.gameState
                        s.copy(
                            gameState = gs.copy(
                                activeVeins = gs.activeVeins.map {
                                    if (it.id == veinId) Vein.copy(it, false) else it
                                }
                            )
                        )
                    }
                }
            }
        }
    } finally {
        processingVeins.remove(veinId)
    }
}
