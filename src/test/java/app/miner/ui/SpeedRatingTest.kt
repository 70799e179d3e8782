/*
 * Checks how SpeedRating reads the hub's rating strings, ignoring case and falling back to NORMAL.
 * It also checks that multipliers strictly fall in entry order, and that VeinType's spawn weights
 * sum to one with sound lifetime and reward ranges.
 */
package app.miner.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The hub's tap ratings and what they are worth. */
class SpeedRatingTest {

    @Test
    fun ratingsParseIgnoringCaseAndUnknownOnesCountAsNormal() {
        assertEquals(SpeedRating.PERFECT, SpeedRating.fromRpcRating("Perfect"))
        assertEquals(SpeedRating.SLOW, SpeedRating.fromRpcRating("SLOW"))
        assertEquals(SpeedRating.NORMAL, SpeedRating.fromRpcRating("blazing"))
        assertEquals(SpeedRating.NORMAL, SpeedRating.fromRpcRating(null))
        // a faster rating never pays less
        val multipliers = SpeedRating.entries.map { it.multiplier }
        // zipWithNext pairs neighbouring entries, so entries must be declared fastest first. Two
        // equal multipliers fail.
        assertTrue(multipliers.zipWithNext().all { (faster, slower) -> faster > slower })
    }

    @Test
    fun veinSpawnWeightsShareOneWithGoldenTakingTwoPercent() {
        // The float sum is compared within 1e-6, because adding floats rounds.
        assertEquals(1.0f, VeinType.entries.map { it.spawnWeight }.sum(), 1e-6f)
        assertEquals(0.02f, VeinType.GOLDEN.spawnWeight, 1e-6f)
        VeinType.entries.forEach { assertTrue(it.minLifetime < it.maxLifetime && it.minReward <= it.maxReward) }
    }
}
