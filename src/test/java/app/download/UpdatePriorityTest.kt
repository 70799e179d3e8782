package app.download

import org.junit.Assert.assertEquals
import org.junit.Test

/** Reading an update's priority from a payload, a push message or the store. */
class UpdatePriorityTest {

    @Test
    fun prioritiesParseIgnoringCaseAndUnknownOnesAreMandatory() {
        assertEquals(UpdatePriority.HIGH, parseUpdatePriority("high"))
        UpdatePriority.entries.forEach { assertEquals(it, parseUpdatePriority(it.name)) }
        // the store writes "MANDATORY" for a payload without a priority
        assertEquals(UpdatePriority.CRITICAL, parseUpdatePriority("MANDATORY"))
        assertEquals(UpdatePriority.CRITICAL, parseUpdatePriority(null))
    }
}
