/*
 * Runs tap detection in a pointer-input scope and calls onVeinTap with the vein id and tap offset
 * for each untapped, unexpired vein whose position lies within veinRadiusPx of the tap.
 */
package app.miner.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.sqrt

internal suspend fun PointerInputScope.VeinTapGestures(
    activeVeins: List<Vein>,
    veinRadiusPx: Float,
    onVeinTap: (String, Offset) -> Unit
) {
    detectTapGestures { offset ->
        // Every live vein within the radius of the tap receives it.
        activeVeins
            .filter { !it.isTapped && !it.isExpired }
            .forEach { vein ->
                val dx = offset.x - Offset(vein.position).x
                val dy = offset.y - Offset(vein.position).y
                // The distance check is inclusive: with a 40 px radius, a tap exactly 40 px away
                // hits, while one 30 px across and 40 px down (distance 50) misses.
                if (sqrt(dx * dx + dy * dy) <= veinRadiusPx) {
                    onVeinTap(vein.id, offset)
                }
            }
    }
}
