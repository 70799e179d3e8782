package app.flows

import org.junit.Assert.assertEquals
import org.junit.Test

/** The PIN lock timeout as the PIN store saves it in seconds and reads it back. */
class LockTimeoutTest {

    @Test
    fun timeoutsRoundTripThroughSecondsAndUnknownValuesFallBackToFiveMinutes() {
        assertEquals(listOf(0L, 30L, 60L, 300L, 900L, 1800L, 3600L, -1L), LockTimeout.entries.map { it.seconds })
        LockTimeout.entries.forEach { assertEquals(it, LockTimeout.fromSeconds(it.seconds)) }
        // 300 is also the store's default when nothing was saved
        assertEquals(LockTimeout.FIVE_MINUTES, LockTimeout.fromSeconds(45L))
        // each timeout has its own label in the settings sheet
        assertEquals(LockTimeout.entries.size, LockTimeout.entries.map { it.labelRes() }.toSet().size)
    }
}
